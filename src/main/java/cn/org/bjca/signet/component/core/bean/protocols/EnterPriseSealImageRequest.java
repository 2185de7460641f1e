/*
 * A write-only request for a single seal image.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/getenterprisesealimage: one seal's image. */
public class EnterPriseSealImageRequest {
    private String accessToken;
    private String version;
    private String imageID;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The id that each EnterpriseSeal in the m2/getenterpriseseal reply carries; one request names
     * one seal, so n seals take n requests.
     */
    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}
