package com.dalvoro.hkV2.Interface;

/**
 * szBuf holds 1024*100 = 102400 bytes, the 100K given for dwBufSize.
 */
public class USB_CAPTURE_PARAM {
    // 0-Bmp. image，1-PNG image
    public int dwType;
    // Stream data buffer
    public byte[] szBuf = new byte[1024 * 100];
    // Buffer size(100K)
    public int dwBufSize;
    // Buffer length
    public int dwDataLen;
    // Save file path
    public String szFilePath;
}
