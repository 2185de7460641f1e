/*
 * A write-only request that does not name the enterprise; the enterprise follows from the token,
 * and the seals come back in EnterPriseSealResponse.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/getenterpriseseal: the token's enterprise. */
public class EnterPriseSealRequest {
    private String accessToken;
    private String version;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
