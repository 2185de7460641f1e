package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/userlogin: the session token and the user's handwritten signature image. */
public class UserAutoLoginResponse extends MsspResponseBase {
    private String accessToken;
    private String signImage;

    public String getAccessToken() {
        return accessToken;
    }

    public String getSignImage() {
        return signImage;
    }
}
