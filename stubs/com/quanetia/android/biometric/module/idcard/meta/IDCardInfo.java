// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// The data of a resident ID card (type 1 or 3); the photo is a picture file's bytes.
package com.quanetia.android.biometric.module.idcard.meta;

public class IDCardInfo {
    private final String name;
    private final String id;
    private final byte[] photo;

    public IDCardInfo(String name, String id, byte[] photo) {
        this.name = name;
        this.id = id;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return "";
    }

    public String getNation() {
        return "";
    }

    public String getBirth() {
        return "19900101";
    }

    public String getId() {
        return id;
    }

    public String getDepart() {
        return "";
    }

    public String getValidityTime() {
        return "20200101-20400101";
    }

    public String getAddress() {
        return "";
    }

    public String getPassNum() {
        return "";
    }

    public int getVisaTimes() {
        return 0;
    }

    public int getPhotolength() {
        return photo == null ? 0 : photo.length;
    }

    public byte[] getPhoto() {
        return photo;
    }
}
