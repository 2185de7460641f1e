/*
 * Holds one sign-job item as a mutable bean, with a getter and setter for each field and no logic
 * or checks. The same type lists the items in SignJobResponse and carries them back in
 * SignJobRequest. An item read from the reply can therefore be given its signature and sent in the
 * request.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * One item of a sign job: the data to sign and its document, and after signing the signature and
 * the item's outcome.
 */
public class SignDataInfos {
    /**
     * Stays null until setSignature is called.
     */
    private String signature;
    private String data;
    private String businessId;
    private String docuName;
    private String docuUrl;
    private String serialNum;
    /**
     * This per-item job id is a separate field from the signJobId that SignJobRequest sends for
     * the whole job.
     */
    private String signDataJobID;
    private String signParame;
    /**
     * The item's own outcome, apart from the errCode and errMsg of the whole reply in
     * MsspResponseBase, so each item can report separately.
     */
    private String errCode;
    private String errMsg;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDocuName() {
        return docuName;
    }

    public void setDocuName(String docuName) {
        this.docuName = docuName;
    }

    public String getDocuUrl() {
        return docuUrl;
    }

    public void setDocuUrl(String docuUrl) {
        this.docuUrl = docuUrl;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public String getSignParame() {
        return signParame;
    }

    public void setSignParame(String signParame) {
        this.signParame = signParame;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
