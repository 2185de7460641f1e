package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/getuserkeystate: the key's state (PIN_LOCKED when frozen) and how long it stays locked (ms). */
public class GetKeyStateResponse extends MsspResponseBase {
    private String state;
    private long lockTime;

    public String getState() {
        return state;
    }

    public long getLockTime() {
        return lockTime;
    }
}
