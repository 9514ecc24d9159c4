/*
 * Old and new password of a change request, with getters only, so its fields can be filled only by
 * reflection.
 */
package com.evrerio.face.devices.net.openApi.model;

/**
 * 修改密码参数
 */
public class Password {

    private String oldPassword;

    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
