// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// The data of a foreigner's permanent residence card (type 2). The stand-in reader reads only
// resident ID cards, so every field is empty.
package com.quanetia.android.biometric.module.idcard.meta;

public class IDPRPCardInfo {

    public String getCnName() {
        return "";
    }

    public String getEnName() {
        return "";
    }

    public String getSex() {
        return "";
    }

    public String getBirth() {
        return "";
    }

    public String getId() {
        return "";
    }

    public String getValidityTime() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getCountryCode() {
        return "";
    }

    public String getDeptCode() {
        return "";
    }

    public String getLicVer() {
        return "";
    }

    public String getLicType() {
        return "";
    }

    public int getPhotolength() {
        return 0;
    }

    public byte[] getPhoto() {
        return null;
    }
}
