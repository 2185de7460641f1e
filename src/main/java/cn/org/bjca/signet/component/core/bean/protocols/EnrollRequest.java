package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/enroll: the precheck's identification plus the public key made on the device (base64 SubjectPublicKeyInfo). */
public class EnrollRequest extends PrecheckRequest {
    private String algoPolicy;
    private String publicKey;

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
