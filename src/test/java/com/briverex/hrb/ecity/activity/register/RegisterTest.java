/*
 * Registers a new personal user and a new legal person through the login page's 注册 flow, taking
 * the SMS code from the server's store. Each then logs in with the new password and lands on Main
 * with the stored user matching. form walks to the chosen type's form with the phone verified, the
 * terms accepted and the password entered. assertRegistered checks the success toast and the
 * return to the login page.
 */
package com.briverex.hrb.ecity.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.LoginActivity;
import com.briverex.hrb.ecity.activity.LoginTest;
import com.briverex.hrb.ecity.activity.MainActivity;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J12: a new personal user and a new legal person register from the login page, then log in and are back on Main. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    /** Login → 注册 → the type → the phone with its SMS code: the form of that type. */
    private static AppHost form(String type, String phone) {
        // tap(type) picks 个人 (personal) or 法人 (legal person) before 下一步.
        AppHost host = LoginTest.loginPage().tap("注册").run(Duration.ofSeconds(1)).tap(type).tap("下一步").run(Duration.ofSeconds(1));
        host.enter(R.id.et_phone, phone).tap("获取验证码").run(Duration.ofSeconds(1));
        // The code is read from the server's store only after 获取验证码, so that it has been issued
        // for this phone.
        host.enter(R.id.et_code, AppHost.server().store().smsCode(phone)).tap(R.id.radioButtonLicence).tap("下一步").run(Duration.ofSeconds(1));
        // The form's own fields are left to the caller; only the terms box and the password
        // Reg12345 are set here.
        return host.tap(R.id.cb_licence).enter(R.id.et_psw, "Reg12345");
    }

    /** Registered: the server's answer shown and a login page opened. */
    private static void assertRegistered(AppHost host) {
        assertEquals("注册成功", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
    }

    @Test
    public void personal() {
        AppHost host = form("个人", "13900000011").enter(R.id.et_register_personal_name, "赵六");
        // This ID number has 17 digits, one short, so it is refused with the
        // hint_person_id_card_wrong toast before the 18-digit one passes.
        host.enter(R.id.et_register_personal_id_card, "23010219920304123").tap("下一步").run(Duration.ofSeconds(1));
        assertEquals(host.activity().getString(R.string.hint_person_id_card_wrong), AppHost.toast());
        host.enter(R.id.et_register_personal_id_card, "230102199203041238").tap("下一步").run(Duration.ofSeconds(2));
        assertRegistered(host);

        // Logs in by password with the phone just registered.
        host.tap("密码登录").enter(R.id.et_phone_num, "13900000011").enter(R.id.et_password, "Reg12345");
        host.tap(R.id.cb_licence).tap("登录").run(Duration.ofSeconds(3));
        assertEquals("13900000011", UserHelper.getUserPhone());
        assertEquals("赵六", UserHelper.getUserName());
        assertTrue(host.screen(), host.activity() instanceof MainActivity); // no register step left under the login page
    }

    @Test
    public void legalPerson() {
        AppHost host = form("法人", "13900000012").enter(R.id.et_company_name, "哈尔滨新注册示例有限公司");
        host.enter(R.id.et_union_code, "91704646HX3P8B8Y0V").enter(R.id.et_legal_person_name, "钱七");
        host.enter(R.id.et_legal_person_id_card, "230102198506071234").tap("下一步").run(Duration.ofSeconds(2));
        assertRegistered(host);

        // The legal person logs in with the same unified code given at registration.
        host.tap("法人登录").enter(R.id.et_one_code, "91704646HX3P8B8Y0V").enter(R.id.et_password, "Reg12345");
        host.tap(R.id.cb_licence).tap("登录").run(Duration.ofSeconds(3));
        assertEquals("哈尔滨新注册示例有限公司", UserHelper.getUserLoginModel().getEnterpriseName());
        assertTrue(host.screen(), host.activity() instanceof MainActivity);
    }
}
