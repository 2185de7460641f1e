package cn.org.bjca.signet.component.core.bean.params;

/** What a QR short code stands for: a sign job (data or signJobId) or an activation code (data). */
public class Scene {
    private String operType;
    private String data;
    private String signJobId;

    public String getOperType() {
        return operType;
    }

    public String getData() {
        return data;
    }

    public String getSignJobId() {
        return signJobId;
    }
}
