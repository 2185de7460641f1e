package cn.org.bjca.signet.component.core.bean.params;

/** A scanned QR code in JSON: operType "SignData" with the sign job id in data. */
public class ScanSignCodeBean {
    private String operType;
    private String data;

    public String getOperType() {
        return operType;
    }

    public String getData() {
        return data;
    }
}
