/*
 * A mutable holder that a card-reading step fills through its setters. Only name, id and photo can
 * be read back here. Most fields are strings kept exactly as the reader supplies them, with
 * cardType and visaTimes as ints and the photo as a Bitmap.
 */
package com.galrotia.library_card;

import android.graphics.Bitmap;

/**
 * Data read from an identity card: card type (1 resident ID card, 2 foreigner's permanent
 * residence card, 3 Hong Kong/Macao/Taiwan residence permit), holder, issuing office, validity and
 * the decoded photo.
 */
public class IDCard {
    /**
     * 0 until setCardType is called, which is none of the listed card codes.
     */
    private int cardType;
    private String name;
    private String sex;
    private String nation;
    private String birth;
    private String id;
    private String depart;
    private String validityTime;
    private String address;
    private String passNum;
    /**
     * 0 until set, and it cannot be told apart from a card that reports zero.
     */
    private int visaTimes;
    /**
     * Holds the same Bitmap reference the caller passed. The holder never copies or recycles it.
     */
    private Bitmap photo;
    private String enName;
    private String country;
    private String countryCode;
    private String deptCode;
    private String licVer;
    private String licType;

    /**
     * No range check, so any int is stored.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPassNum(String passNum) {
        this.passNum = passNum;
    }

    public void setVisaTimes(int visaTimes) {
        this.visaTimes = visaTimes;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    /**
     * Replaces the reference without recycling the previous bitmap.
     */
    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setLicVer(String licVer) {
        this.licVer = licVer;
    }

    public void setLicType(String licType) {
        this.licType = licType;
    }
}
