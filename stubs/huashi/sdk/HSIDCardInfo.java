// Stand-in for the closed Huashi ID-card reader SDK (huashi.sdk); the SDK and the reader are not
// available here.
// The data of an ID card read by HsSerialPortSDK.Read_Card; the photo is a picture file's bytes.
package huashi.sdk;

import java.util.Date;
import java.util.GregorianCalendar;

public class HSIDCardInfo {
    String peopleName = "";
    String idCard = "";
    byte[] wltData;

    public String getPeopleName() {
        return peopleName;
    }

    /** " " for a resident ID card. */
    public String getcertType() {
        return " ";
    }

    public String getstrChineseName() {
        return "";
    }

    public String getstrCertVer() {
        return "";
    }

    public String getstrNationCode() {
        return "";
    }

    public String getSex() {
        return "";
    }

    public String getPeople() {
        return "";
    }

    public Date getBirthDay() {
        return new GregorianCalendar(1990, 0, 1).getTime();
    }

    public String getIDCard() {
        return idCard;
    }

    public String getDepartment() {
        return "";
    }

    public String getStrartDate() {
        return "20200101";
    }

    public String getEndDate() {
        return "20400101";
    }

    public String getAddr() {
        return "";
    }

    public String getPassCheckID() {
        return "";
    }

    public String getissuesNum() {
        return "";
    }

    public byte[] getwltdata() {
        return wltData;
    }
}
