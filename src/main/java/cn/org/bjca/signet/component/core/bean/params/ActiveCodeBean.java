package cn.org.bjca.signet.component.core.bean.params;

/**
 * An activation code as the page or a QR code gives it (JSON): the kind of activation (operType,
 * e.g. ActivePerson, ActiveEnterprise) and the code the server issued.
 */
public class ActiveCodeBean {
    private String operType;
    private String authCode;

    public String getOperType() {
        return operType;
    }
}
