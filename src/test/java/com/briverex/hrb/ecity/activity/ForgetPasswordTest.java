/*
 * Drives the forgot-password flow against the test server and then logs in with the new password.
 * It picks the enterprise user type and requests an SMS code, which it reads back from the
 * server's store for the same phone. It sets the new password and confirms, then logs in as a
 * legal person. LoginTest's page opener and logged-in check are reused, so this test reaches the
 * login page and checks the end state the same way LoginTest does.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J11: a legal person resets the password with an SMS code, then logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * The server is set up once for the class; each test then starts from a fresh install.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void resetThenLogIn() {
        AppHost host = LoginTest.loginPage().tap("忘记密码").run(Duration.ofSeconds(1));
        host.tap(R.id.ll_user_type).run(Duration.ofSeconds(1)).tap("企业").run(Duration.ofSeconds(1));
        host.enter(R.id.et_phone, "13800000003").tap("获取验证码").run(Duration.ofSeconds(1));
        // The code only exists in the store after the 获取验证码 tap above has run for this phone.
        host.enter(R.id.et_check_code, AppHost.server().store().smsCode("13800000003")).enter(R.id.et_new_password, "New54321");
        host.tap("确定").run(Duration.ofSeconds(2));
        assertEquals("修改成功", AppHost.toast());
        // A successful reset returns to the login page rather than to Main.
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);

        host.tap("法人登录").enter(R.id.et_one_code, "91651829OM6X4G3E4M").enter(R.id.et_password, "New54321");
        // The licence box must be ticked before 登录, or the app only shows its licence hint (see
        // LoginTest.legalPerson).
        host.tap(R.id.cb_licence).tap("登录").run(Duration.ofSeconds(3));
        LoginTest.assertLoggedIn(host, TM.tmString("哈尔滨冰城示例商贸有限公司", 1, 2));
        // The stored user id is checked as well as the masked name on screen.
        assertEquals("u2002", UserHelper.getUserId());
    }
}
