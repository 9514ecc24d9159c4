/*
 * Describes a firmware upgrade file by its byte length and its path.
 */
package com.dalvoro.hkV2.Interface;

public class USB_SYSTEM_UPDATE_FIRMWARE {
    //升级文件数据长度，byte
    public int dwUpdateFileLength;
   //升级文件路径，512byte
    public String sUpdateFileName;
}
