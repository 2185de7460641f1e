/*
 * The base of the core's result beans: a mutable error code and message, success by default, which
 * subclasses pick up through their implicit super() call.
 */
package cn.org.bjca.signet.component.core.bean.results;

/** Outcome of a core call: errCode "0x00000000" is success. */
public class SignetBaseResult {
    private String errCode;
    private String errMsg;

    /**
     * Delegates to the two-argument constructor, so the default success pair is written in one
     * place.
     */
    public SignetBaseResult() {
        this("0x00000000", "成功");
    }

    public SignetBaseResult(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
