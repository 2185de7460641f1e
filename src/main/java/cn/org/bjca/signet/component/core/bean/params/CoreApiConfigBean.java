package cn.org.bjca.signet.component.core.bean.params;

/** assets/signet_config.json: the application id, the MSSP server and whether TLS trusts the bundled certificates. */
public class CoreApiConfigBean {
    private String appId;
    private String signetServUrl;
    private String useSelfSignCert;

    public String getAppId() {
        return appId;
    }

    public String getSignetServUrl() {
        return signetServUrl;
    }

    public String getUseSelfSignCert() {
        return useSelfSignCert;
    }
}
