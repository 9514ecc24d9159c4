/*
 * Names the upgrade file through a single string field.
 */
package com.dalvoro.hkV2.Interface;

public class USB_UPGRADE_INFO {
    //升级文件名
    public String szFileName;
}
