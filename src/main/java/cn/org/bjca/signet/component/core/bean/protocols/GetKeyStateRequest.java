/*
 * Carries only the session token; the state comes back in GetKeyStateResponse.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/getuserkeystate: the token's user. */
public class GetKeyStateRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
