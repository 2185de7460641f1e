/*
 * Robolectric tests that call SignetCoreApi.useSignetFuncFrameWorkInvoke with numbered bizCodes
 * and read each reply from a CorePage handler. Before each test AppHost.freshInstall clears the
 * cached preferences, a new CorePage is made and request 0 stores the app id and server url, so
 * every test starts from a configured core with no users. The first test registers a user and then
 * runs signing, user-state, certificate, user-list and setting requests; the second drives page
 * flows through CorePage.fill and checks that a request sent during a flow gets no reply.
 */
package cn.org.bjca.signet.component.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.briverex.hrb.ecity.AppHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.utils.PrefUtils;

/** J49: the core's numbered requests (bizCode) as a library's caller makes them, against the stand-in CA server. */
@RunWith(RobolectricTestRunner.class)
public class SignetCoreApiTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private CorePage core;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void setServer() throws JSONException {
        AppHost.freshInstall();
        core = new CorePage();
        // Request 0 has to succeed before any other request, so its success reply is consumed here
        // and the tests start with an empty reply list.
        call(0, "appId", "APP_ECITY_HRB", "url", "https://mssp.example");
        assertEquals("0x00000000", core.reply().getString("errCode"));
    }

    @Test
    public void registerSignAndReadTheUser() throws JSONException {
        assertEquals("https://mssp.example/MSSPServer/", PrefUtils.get(app, "SERV_URL"));
        // activeCode is itself a JSON string; the reply carries the new user's name and msspID,
        // which the later requests pass back.
        call(1, "activeCode", "{\"operType\":\"ActivePerson\",\"authCode\":\"ACT-ZL-01\"}", "pin", "246810");
        JSONObject user = core.reply();
        assertEquals(user.toString(), "赵六", user.getString("name"));
        String id = user.getString("msspID");

        call(4, "msspID", id, "signId", "SJ-0101", "pin", "246810");
        JSONObject signed = core.reply();
        assertEquals("验签通过", new JSONArray(signed.getString("signDataResultLists")).getJSONObject(0).getString("errMsg"));
        // The sign reply echoes the pin it was called with.
        assertEquals("246810", signed.getString("pin"));
        call(5, "msspID", id);
        assertEquals("0", core.reply().getString("userStateCode"));
        call(16, "msspID", id);
        assertTrue(core.reply().getString("certMap").contains("SM2_SIGN_CERT"));
        call(11);
        assertEquals("赵六", core.reply().getJSONObject("userListMap").getString(id));
        call(18, "mode", "1");
        assertEquals("1", PrefUtils.get(app, "SHOW_PRIVACY_MODE"));
        // Request 5 with a pin added is answered with an unsupported-function message instead of a
        // user state.
        call(5, "msspID", id, "pin", "246810");
        assertEquals("暂不支持此功能", core.reply().getString("errMsg"));

        // certType 0 with request 13 succeeds; request 12 with certType 3 returns 0x14300001, the
        // code request 11 also gives after a reset in the other test.
        call(13, "msspID", id, "certType", 0);
        assertEquals("0x00000000", core.reply().getString("errCode"));
        call(12, "msspID", id, "certType", 3);
        assertEquals("0x14300001", core.reply().getString("errCode"));
    }

    @Test
    public void aFlowOnThePageHoldsTheCoreUntilItEnds() throws JSONException {
        call(1, "activeCode", "{\"operType\":\"ActivePerson\",\"authCode\":\"ACT-SB-01\"}", "pin", "135790");
        String id = core.reply().getString("msspID");

        call(3, "findBackType", "user");
        core.fill("找回个人用户", "孙八", "230107199307077890");
        call(5, "msspID", id); // dropped: the core runs one flow at a time
        core.fill("设置PIN码", "975310", "975310");
        // This reply belongs to the find-back flow; the request 5 sent during it produced none,
        // which the empty reply list checked below confirms.
        assertEquals(id, core.reply().getString("msspID"));
        call(5, "msspID", id);
        assertEquals("0", core.reply().getString("userStateCode"));
        assertTrue(core.replies.isEmpty());

        // Request 2 resets the device once its page is confirmed; afterwards request 11 fails and
        // the server reports a different state for the old id.
        call(2);
        core.fill("将删除本机全部签名证书，确定重置？");
        assertEquals("0x00000000", core.reply().getString("errCode"));
        call(11);
        assertEquals("0x14300001", core.reply().getString("errCode"));
        call(5, "msspID", id); // the server no longer knows this device for the user
        assertEquals("0x8000100D", core.reply().getString("userStateCode"));
    }

    private void call(int bizCode, Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        // Arguments alternate key and value, e.g. call(5, "msspID", id) builds {msspID=id}; each
        // key must be a String, and an odd count fails with an index error on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        SignetCoreApi.useSignetFuncFrameWorkInvoke(app, bizCode, params, core.handler);
    }
}
