package cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base;

/**
 * Common part of every result handed to the H5 page: the signet core's errCode ("0x00000000" is
 * success) and errMsg. Results are built from the core's reply JSON by Gson, so field names are its keys.
 */
public class BJCABaseResult {
    private String errCode;
    private String errMsg;

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
