package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/setsignimage: the token's user's new handwritten signature image (base64 PNG). */
public class SetSignImageRequest {
    private String accessToken;
    private String signImage;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }
}
