package com.dalvoro.hkV2.Interface;

/**
 * Function: Region shape parameter structure
 */
public class REGION_VERTEX_COORDINATES {
    // Region vertex coordinate x
    public int dwPointX;

    // Region vertex coordinate y
    public int dwPointY;
}
