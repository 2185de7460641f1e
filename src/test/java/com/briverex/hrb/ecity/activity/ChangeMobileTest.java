/*
 * Changes the logged-in user's phone in three stages, then checks the new number on the server and
 * in the app. The first stage is a face check, with AppHost.camera choosing the face. The second
 * is the new number entered and shown masked on the verify screen. The third is the SMS code read
 * from the server store, where a wrong code is refused and the right one logs the user out to
 * LoginActivity. A login with the new phone then yields the same user id.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J17: change phone: a face check of the user (another person's face is refused), the new phone, its SMS code checked by the gateway, then a forced login with the new phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileTest {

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
        // The test moves u1002 to a new number on the server; restoring the old one keeps other
        // tests' logins with it working.
        AppHost.server().store().user("u1002").addProperty("userMobile", "13800000004");
    }

    @Test
    public void changePhone() {
        AppHost host = SettingTest.settings("13800000004").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        host.tap(R.id.ll_change_phone).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("您的手机号：" + TM.tmPhone("13800000004")));
        AppHost.camera("u1001");
        // With another user's face the flow stays on the face-verify screen and shows a failure
        // toast.
        host.tap("更换手机号").run(Duration.ofSeconds(3));
        assertEquals("人脸校验失败", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof ChangeMobileFaceVerifyActivity);
        AppHost.camera("u1002");
        host.tap("更换手机号").run(Duration.ofSeconds(3)).enter(R.id.et_phone_num, "13900000004").tap("下一步").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof ChangeMobileVerifyActivity && host.screen().contains(TM.tmPhone("13900000004")));
        host.tap("获取验证码").run(Duration.ofSeconds(1));
        String code = AppHost.server().store().smsCode("13900000004");
        // The wrong code is chosen to differ from the real one: if the sent code is 000000 it
        // enters 111111, otherwise 000000, so the refusal is certain.
        host.enter(R.id.et_verify_code, code.equals("000000") ? "111111" : "000000").tap("提交").run(Duration.ofSeconds(5)); // past the fast-click guard
        assertEquals("验证码错误或已失效", AppHost.toast());

        host.enter(R.id.et_verify_code, code).tap("提交").run(Duration.ofSeconds(3));
        // A successful change logs the user out, so the user id is empty and the login screen is
        // shown.
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        assertFalse(UserHelper.getUserId(), UserHelper.getUserId().length() > 0);
        SettingTest.login(host, "13900000004", "Abc12345");
        assertEquals("u1002", UserHelper.getUserId());
        // The id stays the same while the stored phone is now the new number.
        assertEquals("13900000004", UserHelper.getUserPhone());
    }
}
