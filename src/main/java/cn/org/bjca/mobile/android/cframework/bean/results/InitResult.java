package cn.org.bjca.mobile.android.cframework.bean.results;

/**
 * Outcome of the framework's API registration: errCode is ApiConstants.ErrorCodes.successCode when
 * every known module was found, failureCode otherwise, with the missing ones named in errMsg.
 */
public class InitResult {
    private final int errCode;
    private final String errMsg;

    public InitResult(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
