/*
 * Holds the parameters of one dispatch call as Gson fills them from JSON; it has only getters, so
 * a key the JSON lacks reads as null.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.bean.parmas;

/**
 * Parameters of a signetDispatch method, parsed by Gson from the H5 page's myJSONText.
 */
public class SignetParams {
    private String authCodeInfo;
    private String pin;
    private String msspID;
    private String signId;
    private String signImgType;
    /**
     * bioType and stateType are plain strings rather than the BJCABioType and BJCABioStateType
     * enums, so Gson keeps whatever text arrives.
     */
    private String bioType;
    private String stateType;
    /**
     * Kept as a string, while SignetEntity.BJCASetShowPrivacyMode takes an Integer.
     */
    private String mode;

    public String getAuthCodeInfo() {
        return authCodeInfo;
    }

    public String getPin() {
        return pin;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignImgType() {
        return signImgType;
    }

    public String getBioType() {
        return bioType;
    }

    public String getStateType() {
        return stateType;
    }

    public String getMode() {
        return mode;
    }
}
