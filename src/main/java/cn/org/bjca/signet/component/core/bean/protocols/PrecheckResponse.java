package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/precheck: result NO_USER, AUTHCODE_RIGHT (enrol with the code) or another (enrol with the user's details). */
public class PrecheckResponse extends MsspResponseBase {
    private String result;

    public String getResult() {
        return result;
    }
}
