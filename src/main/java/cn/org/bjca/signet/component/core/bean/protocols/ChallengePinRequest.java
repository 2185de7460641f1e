/*
 * Carries the challenge request's fields through setters only; nothing here checks or reads them.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/reqchallengesign: a sign challenge for the token's user. */
public class ChallengePinRequest {
    private String algoPolicy;
    private String memo;
    private String signType;
    /**
     * Names the session whose user the challenge is for; the reply is a ChallengePinResponse.
     */
    private String accessToken;

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
