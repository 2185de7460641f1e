package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/reqchallengesign reply. */
public class ChallengePinResponse extends MsspResponseBase {
}
