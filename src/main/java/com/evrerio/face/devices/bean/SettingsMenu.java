/*
 * One entry of the settings menu: a label, an icon resource id and the screen class opened on
 * click, all set once in the constructor.
 */
package com.evrerio.face.devices.bean;

/**
 * 设置菜单项
 */
public class SettingsMenu {

    private String name;

    private int iconRes;

    /**
     * 点击后打开的界面
     */
    private Class<?> className;

    public SettingsMenu(String name, int iconRes, Class<?> className) {
        this.name = name;
        this.iconRes = iconRes;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the Class itself, so the caller can start that screen directly from it.
     */
    public Class<?> getClassName() {
        return className;
    }
}
