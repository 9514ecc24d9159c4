/*
 * Mutable pair of a display name and a server URL, with a no-argument constructor and setters for
 * filling it field by field.
 */
package com.evrerio.face.devices.net;

/**
 * 服务器地址
 */
public class ServerUrl {

    private String name;

    private String url;

    public ServerUrl() {
    }

    public ServerUrl(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
