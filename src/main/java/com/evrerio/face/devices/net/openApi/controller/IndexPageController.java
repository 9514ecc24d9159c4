/*
 * Names the page that the root route forwards requests to.
 */
package com.evrerio.face.devices.net.openApi.controller;

public class IndexPageController {

    public String index() {
        return "forward:/index.html";
    }
}
