package cn.org.bjca.signet.component.core.exception;

/**
 * A failed step of a signet flow, with the SDK error code (the generic failure 0x12200000 when none
 * is given) and the message handed back to the caller.
 */
public class SignetException extends Exception {
    private final String errCode;

    public SignetException(String errMsg) {
        this("0x12200000", errMsg);
    }

    public SignetException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
