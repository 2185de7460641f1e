/*
 * Drives account security for a logged-in user. It checks the masked phone with uncertified and
 * face-login-off states, and that the face and password rows open their activities. Alipay binding
 * is refused for an account already held by another user and accepted for the user's own. WeChat
 * binding is answered through ThirdPartyLoginTest. A logout then shows that signing in with the
 * same WeChat user resolves to the bound account.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J15: account security: its states, its rows, Alipay and WeChat binding of the logged-in user (one user an account), the bound WeChat user's next sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @After
    public void restore() {
        // The test writes binding tags into u1002's server record and sets the system property
        // that steers the Alipay result, so both are cleared for later tests.
        AppHost.server().store().user("u1002").remove("tags");
        System.clearProperty("ecity.alipay.account");
    }

    @Test
    public void statesRowsAndBinding() {
        AppHost host = SettingTest.settings("13800000004").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| " + TM.tmPhone("13800000004") + " | 未认证 | 未开启"));
        host.tap(R.id.ll_face_setting).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof FaceSettingActivity);
        // Saving the flag directly and then resuming the screen shows the row relabel itself,
        // without a real face match.
        MySPUtils.getInstance().saveFaceLogin(true); // as FaceSettingActivity does once the face matches
        host.activity().finish();
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| 重置/关闭"));
        host.tap(R.id.ll_change_password).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof ChangePasswordActivity);
        host.activity().finish();
        host.run(Duration.ofSeconds(1));

        // The binding's outcome follows this property, as the two toasts below show: first a
        // refusal, then success for the user's own account.
        System.setProperty("ecity.alipay.account", "13800000001"); // the Alipay account u1001 holds
        host.tap(R.id.ll_alipay_bind_layout).run(Duration.ofSeconds(3));
        assertEquals("该支付宝账号已绑定其他用户", AppHost.toast());
        System.setProperty("ecity.alipay.account", "13800000004");
        host.tap(R.id.ll_alipay_bind_layout).run(Duration.ofSeconds(3));
        assertEquals("绑定成功", AppHost.toast());
        // After success the logged-in user's server record carries the Alipay id under tags; only
        // its prefix is checked.
        JsonObject tags = AppHost.server().store().user("u1002").getAsJsonObject("tags");
        assertTrue(tags.get("ALIPAY").getAsString().startsWith("2088"));

        host.tap(R.id.ll_wx_bind_layout).run(Duration.ofSeconds(1));
        assertEquals("您还未安装微信客户端", AppHost.toast()); // no WeChat app here: it answers below in its stead
        // The test feeds the WeChat answer itself, and the three-second run lets the bind request
        // finish while the screen stays on account security.
        ThirdPartyLoginTest.wechatAnswers("081XyZaB2Cc3dE4fG5hI6jK7lM8nO9pQ");
        host.run(Duration.ofSeconds(3));
        assertEquals("绑定成功", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof AccountSecurityActivity);

        host.activity().finish(); // logged out, the same WeChat user signs in with a fresh code
        // Logout asks for confirmation, so its button is tapped in the same chain before the clock
        // runs.
        host.run(Duration.ofSeconds(1)).tap(R.id.ll_logout_layout).tap("确定").run(Duration.ofSeconds(3));
        host.tap(R.id.rl_avatar_layout).run(Duration.ofSeconds(1)).tap(R.id.ll_wx_login).run(Duration.ofSeconds(1));
        ThirdPartyLoginTest.wechatAnswers("091RsTuV3Wx4yZ5aB6cD7eF8gH9iJ0kL");
        host.run(Duration.ofSeconds(3));
        LoginTest.assertLoggedIn(host, TM.tmName("赵六"));
        // The sign-in must land on the same user id the WeChat account was bound to, which shows
        // the binding persisted on the server.
        assertEquals("u1002", UserHelper.getUserId());
    }
}
