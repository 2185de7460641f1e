package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/reqchallengesign reply: a one-time challenge (base64) that the signatures handed in next must come with. */
public class ChallengePinResponse extends MsspResponseBase {
    private String challenge;

    public String getChallenge() {
        return challenge;
    }
}
