/*
 * Calls ArouterPlugin, ChooseWebViewPlugin, LoginPlugin and QRCodePlugin from one H5Page and
 * follows each to the screen it opens, against the shared server. The single test runs in order:
 * page routing, opening and closing a second web container, login through the real login screen,
 * ticket and user queries, logout, and a cancelled scan. Replies that depend on user action or
 * network are read only after page.await. Each screen that opens is finished and run briefly so
 * the first page is back in front for the next call.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.AboutMeActivity;
import com.briverex.hrb.ecity.activity.CameraScanActivity;
import com.briverex.hrb.ecity.activity.LoginActivity;
import com.briverex.hrb.ecity.activity.MessageCenterActivity;
import com.briverex.hrb.ecity.activity.SettingActivity;
import com.briverex.hrb.ecity.activity.UpdateAppActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J41: ArouterPlugin, ChooseWebViewPlugin, LoginPlugin and QRCodePlugin as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class PagePluginsTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void arouterChooseLoginQrCode() throws Exception {
        H5Page page = new H5Page();
        AppHost host = page.host;
        // The reply arrives at once, while the routed activity is checked only after the 500 ms
        // run.
        assertEquals("打开关于我们页面执行成功", page.call("ArouterPlugin", "arouterPage", "aboutus").json().getString("msg"));
        assertTrue(host.screen(), host.run(Duration.ofMillis(500)).activity() instanceof AboutMeActivity);
        host.activity().finish();
        page.call("ArouterPlugin", "arouterPage", "setup");
        assertTrue(host.screen(), host.run(Duration.ofMillis(500)).activity() instanceof SettingActivity);
        host.activity().finish();
        // No version text is on screen before checkversion, so the version text after the call
        // comes from this check.
        assertFalse(host.run(Duration.ofMillis(300)).screen(), host.screen().contains("版本："));
        page.call("ArouterPlugin", "arouterPage", "checkversion");
        assertTrue(host.screen(), host.run(Duration.ofSeconds(1)).screen().contains("版本：1.1")); // the server's newer version
        // Confirming the version dialog must lead to UpdateAppActivity.
        host.tap("确定").run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.activity() instanceof UpdateAppActivity);
        host.activity().finish();
        host.run(Duration.ofMillis(300));
        // A key with no route gives result false.
        assertEquals("false", page.call("ArouterPlugin", "arouterPage", "cart").json().getString("result"));

        String next = AppHost.server().url() + "/h5/index.html#next";
        // Opens a new container for next under the given title, with isGoBack false and url set in
        // its intent.
        assertEquals("true", page.call("ChooseWebViewPlugin", "showOrHiddenNav", "0", next, "材料清单", "1").json().getString("result"));
        host.run(Duration.ofMillis(300));
        assertTrue(host.screen(), host.activity() != page.activity && host.screen().endsWith("| 材料清单"));
        assertFalse(host.activity().getIntent().getBooleanExtra("isGoBack", true));
        assertEquals(next, host.activity().getIntent().getStringExtra("url"));
        // Wraps the container now in front so that closeWebView can be called from it; closing it
        // must bring the first page back.
        H5Page opened = new H5Page(host, null);
        opened.call("ChooseWebViewPlugin", "closeWebView");
        host.run(Duration.ofMillis(200));
        assertEquals(page.activity, host.activity());
        // With only one argument the plugin gives its parse-error message.
        assertEquals("解析异常", page.call("ChooseWebViewPlugin", "showOrHiddenNav", "0").json().getString("msg"));

        // Before login the whole reply is fixed, field order included.
        assertEquals("{\"result\":\"false\",\"msg\":\"未登录\"}", page.call("LoginPlugin", "getTicket").json().toString());
        // The reply to loginApp comes only after the password login on the opened LoginActivity
        // succeeds, so it is awaited after the taps.
        H5Page.Replies login = page.call("LoginPlugin", "loginApp");
        host.run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        host.tap("密码登录").enter(R.id.et_phone_num, "13800000001").enter(R.id.et_password, "Abc12345").tap(R.id.cb_licence).tap("登录");
        page.await(login);
        assertEquals("u1001", login.json().getString("ticket"));
        // After login the whole getTicket reply is fixed, and jwtToken equals the user id on this
        // server.
        assertEquals("{\"username\":\"张三\",\"socialCreditCode\":\"230102199001011234\",\"jwtToken\":\"u1001\",\"msg\":\"success\",\"result\":\"true\"}",
                page.call("LoginPlugin", "getTicket").json().toString());
        assertEquals("u1001", page.call("LoginPlugin", "getTicketNew").json().getString("jwtToken"));
        assertEquals("13800000001", page.call("LoginPlugin", "getUserInfo").json().getString("userMobile"));
        // Visiting the message centre while logged in leaves a PUSHMEG tag on the server's record
        // of the user, and logout must remove it.
        page.call("ArouterPlugin", "arouterPage", "message"); // the message centre wants a login
        assertTrue(host.screen(), host.run(Duration.ofMillis(500)).activity() instanceof MessageCenterActivity);
        host.activity().finish();
        host.run(Duration.ofMillis(300));
        assertTrue(AppHost.server().store().user("u1001").getAsJsonObject("tags").has("PUSHMEG"));
        // Logout is awaited, and afterwards both the app's login state and the server's tag are
        // cleared.
        H5Page.Replies logout = page.await(page.call("LoginPlugin", "logout"));
        assertEquals("true", logout.json().getString("result"));
        assertFalse(MyApplication.isLogin());
        assertFalse(AppHost.server().store().user("u1001").getAsJsonObject("tags").has("PUSHMEG"));
        assertEquals("未登录", page.call("LoginPlugin", "getUserInfo").json().getString("msg"));

        // The scanner's back button cancels the scan, and the reply is plain text, not JSON.
        H5Page.Replies scan = page.call("QRCodePlugin", "getQRCode");
        host.run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.activity() instanceof CameraScanActivity);
        host.tap(R.id.iv_back_btn);
        assertEquals("取消扫描", page.await(scan).text());
    }
}
