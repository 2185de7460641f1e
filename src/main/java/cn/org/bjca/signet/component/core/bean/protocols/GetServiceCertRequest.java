package cn.org.bjca.signet.component.core.bean.protocols;

/** /ids/v1/anti/getAppCert: the service certificate for this application. */
public class GetServiceCertRequest {
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
