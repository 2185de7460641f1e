/*
 * Covers three ways to log in, each from a fresh install: SMS code, password, and legal person by
 * credit code. Each case also checks the failure the server or app reports first. loginPage and
 * assertLoggedIn are public so other tests start from the same login page and check the same end
 * state. That end state is Main on top showing the masked name, plus the stored user id.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** J10: login by SMS code, by password and as a legal person, from the mine page's header. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    /** The launcher (licence agreed before), Main, the mine tab, its header: the login page. */
    public static AppHost loginPage() {
        // The preference is written before launch so the launcher reads it when it starts.
        SPUtils.getInstance().put("licenceAgreement", false);
        // The 200 ms run lets the launcher show tv_enter_app before the tap; the three seconds
        // then let Main load.
        AppHost host = new AppHost().launch().run(Duration.ofMillis(200)).tap(R.id.tv_enter_app).run(Duration.ofSeconds(3));
        host.tap("我的").run(Duration.ofSeconds(1)).tap(R.id.rl_avatar_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        return host;
    }

    /** Logged in: the login page closed and the mine header showing the stored user's (masked) name. */
    public static void assertLoggedIn(AppHost host, String shownName) {
        // Both must hold: Main back on top, which means the login page closed, and the shown name
        // on screen.
        assertTrue(host.screen(), host.activity() instanceof MainActivity && host.screen().contains(shownName));
    }

    @Test
    public void smsCode() {
        // The licence box is ticked before the code request, so the failed and successful logins
        // below need no further tick.
        AppHost host = loginPage().enter(R.id.et_phone_num, "13800000001").tap(R.id.cb_licence);
        host.tap("获取验证码").run(Duration.ofSeconds(1));
        String code = AppHost.server().store().smsCode("13800000001");
        // Enters a code that surely differs from the real one: 111111 when the real code is
        // 000000, else 000000, so this attempt always fails.
        host.enter(R.id.et_check_code, code.equals("000000") ? "111111" : "000000").tap("登录").run(Duration.ofSeconds(2));
        assertEquals("验证码错误或已失效", AppHost.toast());
        // The server keeps each failed login; the last one must carry the same message as the
        // toast.
        List<JsonObject> errors = AppHost.server().store().loginErrors();
        assertEquals("验证码错误或已失效", errors.get(errors.size() - 1).get("msg").getAsString());

        // The real code from the store then logs in.
        host.enter(R.id.et_check_code, code).tap("登录").run(Duration.ofSeconds(3));
        assertLoggedIn(host, TM.tmName("张三"));
        assertEquals("u1001", UserHelper.getUserId());
    }

    @Test
    public void password() {
        AppHost host = loginPage().tap("密码登录").enter(R.id.et_phone_num, "13800000001").tap(R.id.cb_licence);
        // A wrong password comes first, so the 密码错误 toast is checked before the real login.
        host.enter(R.id.et_password, "wrong123").tap("登录").run(Duration.ofSeconds(2));
        assertEquals("密码错误", AppHost.toast());
        host.enter(R.id.et_password, "Abc12345").tap("登录").run(Duration.ofSeconds(3));
        assertLoggedIn(host, TM.tmName("张三"));
        assertEquals("u1001", UserHelper.getUserId());
    }

    @Test
    public void legalPerson() {
        AppHost host = loginPage().tap("法人登录").enter(R.id.et_one_code, "91877113VK5R7K3G5J").enter(R.id.et_password, "Abc12345");
        host.tap("登录").run(Duration.ofSeconds(1));
        // Without the licence ticked, tapping 登录 only shows the hint_licence text.
        assertEquals(host.activity().getString(R.string.hint_licence), AppHost.toast());
        host.tap(R.id.cb_licence).tap("登录").run(Duration.ofSeconds(3));
        assertLoggedIn(host, TM.tmString("哈尔滨示例科技有限公司", 1, 2));
        assertEquals("u2001", UserHelper.getUserId());
    }
}
