// Stand-in for the Alipay SDK's authorisation task (com.alipay.sdk.app.AuthTask). There is no Alipay
// app to switch to: the account signed in to it is the one the system property ecity.alipay.account
// names (its login name), and the authorisation is granted at once. The auth code is derived from the
// app_id of the request and that account (one stable code per app and account), and the app's server
// turns it into the account's openId. With no account named, the user backs out (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Blocking call (run it off the main thread); returns resultStatus, result and memo. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String appId = "";
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith("app_id=")) appId = pair.substring("app_id=".length());
        }
        Map<String, String> result = new HashMap<>();
        String account = System.getProperty("ecity.alipay.account", "");
        if (account.isEmpty()) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
            return result;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appId + "/" + account).getBytes(StandardCharsets.UTF_8));
            String authCode = String.format("%032x", new BigInteger(1, digest));
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code=" + authCode);
            result.put("memo", "");
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", e.getMessage());
        }
        return result;
    }
}
