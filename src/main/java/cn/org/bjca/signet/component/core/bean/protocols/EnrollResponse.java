package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/enroll: the user and the certificate the server's CA issued for the device's key (base64 DER). */
public class EnrollResponse extends MsspResponseBase {
    private String msspID;
    private String userName;
    private String userMobile;
    private String signCert;
    private String idCard;

    public String getMsspID() {
        return msspID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSignCert() {
        return signCert;
    }
}
