package cn.org.bjca.signet.component.core.bean.results;

/** The user's handwritten signature image (base64 PNG). */
public class SignImageResult extends SignetBaseResult {
    private final String signImageSrc;

    public SignImageResult(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }

    public String getSignImageSrc() {
        return signImageSrc;
    }
}
