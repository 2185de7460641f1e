/*
 * Adds the image to the errCode and errMsg inherited from MsspResponseBase.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/getenterprisesealimage: the image (base64). */
public class EnterPriseSealImageResponse extends MsspResponseBase {
    private String image;

    public String getImage() {
        return image;
    }
}
