// Stand-in for the closed SDK of the DK USB NFC / ID-card reader (com.dk.usbNfc); the SDK and the
// reader are not available here.
// The data of an ID card read by the reader (dates as yyyyMMdd).
package com.dk.usbNfc.DKCloudID;

import android.graphics.Bitmap;

public class IDCardData {
    public int type;
    public String Name;
    public String Sex;
    public String Nation;
    public String Born;
    public String IDCardNo;
    public String GrantDept;
    public String UserLifeBegin;
    public String UserLifeEnd;
    public String Address;
    public String passport;
    public String issueNumber;
    public Bitmap PhotoBmp;
}
