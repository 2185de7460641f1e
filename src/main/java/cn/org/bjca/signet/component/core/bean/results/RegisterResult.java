/*
 * An immutable result bean: the user's id, name and mobile are fixed in the constructor, and only
 * the inherited error fields can change later.
 */
package cn.org.bjca.signet.component.core.bean.results;

/** The user who got a certificate on this device. */
public class RegisterResult extends SignetBaseResult {
    private final String msspID;
    private final String userName;
    private final String userMobile;

    /**
     * Takes the three values as given, nulls included, with no checks.
     */
    public RegisterResult(String msspID, String userName, String userMobile) {
        this.msspID = msspID;
        this.userName = userName;
        this.userMobile = userMobile;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
