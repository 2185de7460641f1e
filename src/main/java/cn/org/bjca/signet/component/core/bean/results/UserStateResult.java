package cn.org.bjca.signet.component.core.bean.results;

/** The user's state on the server: its reply code to the user's login ("0" usable). */
public class UserStateResult extends SignetBaseResult {
    private final String userStateCode;

    public UserStateResult(String userStateCode) {
        this.userStateCode = userStateCode;
    }

    public String getUserStateCode() {
        return userStateCode;
    }
}
