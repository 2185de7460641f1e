package cn.org.bjca.signet.component.core.bean.protocols;

/** /ids/v1/anti/getAppCert: status 200 with the service certificate (base64 DER) in data. */
public class GetServiceCertResponse {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String cert;

        public String getCert() {
            return cert;
        }
    }
}
