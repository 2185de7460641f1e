package cn.org.bjca.signet.component.core.bean.results;

import java.util.HashMap;

/** The users with a certificate on this device: msspID → name. */
public class GetUserListResult extends SignetBaseResult {
    private final HashMap<String, String> userListMap;

    public GetUserListResult(HashMap<String, String> userListMap) {
        this.userListMap = userListMap;
    }

    public HashMap<String, String> getUserListMap() {
        return userListMap;
    }
}
