/*
 * Covers two password changes. A legal person logs in on its own tab with a code and password and
 * changes the password, which is checked on the server. A personal user first gives a wrong old
 * password, which is refused, then the right one, which is accepted. After logout the old password
 * is refused and the new one logs in to MainActivity.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J16: change password: the old one is checked; the new one works at the next login and the old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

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
        // Each test changes its user's stored password, so both records go back to the starting
        // password to keep later logins working.
        AppHost.server().store().user("u1002").addProperty("pwd", "Abc12345");
        AppHost.server().store().user("u2001").addProperty("pwd", "Abc12345");
    }

    @Test
    public void legalPersonChangesItsOwnPassword() {
        AppHost host = SettingTest.settings().tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        // The licence checkbox is ticked after the code and password, before the login tap.
        host.tap("法人登录").enter(R.id.et_one_code, "91877113VK5R7K3G5J").enter(R.id.et_password, "Abc12345").tap(R.id.cb_licence);
        host.tap("登录").run(Duration.ofSeconds(3)).tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        host.tap(R.id.ll_change_password).run(Duration.ofSeconds(1));
        host.enter(R.id.et_old_password, "Abc12345").enter(R.id.et_new_password, "New12345").tap(R.id.tv_commit).run(Duration.ofSeconds(5));
        assertEquals("修改成功", AppHost.toast());
        // Success is checked twice: by the toast and by the new password in the user's server
        // record.
        assertEquals("New12345", AppHost.server().store().user("u2001").get("pwd").getAsString());
    }

    @Test
    public void changePassword() {
        AppHost host = SettingTest.settings("13800000004").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        host.tap(R.id.ll_change_password).run(Duration.ofSeconds(1));
        host.enter(R.id.et_old_password, "Wrong123").enter(R.id.et_new_password, "New12345").tap(R.id.tv_commit).run(Duration.ofSeconds(5)); // past the fast-click guard
        assertEquals("原密码错误", AppHost.toast());
        // Only the old password is retyped; the new one from the refused attempt is still in its
        // field.
        host.enter(R.id.et_old_password, "Abc12345").tap(R.id.tv_commit).run(Duration.ofSeconds(2));
        assertEquals("修改成功", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof AccountSecurityActivity);

        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap(R.id.ll_logout_layout).tap("确定").run(Duration.ofSeconds(2));
        host.tap(R.id.rl_avatar_layout).run(Duration.ofSeconds(1));
        // After the change, the server answers a login with the old password with a wrong-password
        // toast.
        SettingTest.login(host, "13800000004", "Abc12345");
        assertEquals("密码错误", AppHost.toast());
        // Only the password field is replaced, so the phone typed by SettingTest.login stays.
        host.enter(R.id.et_password, "New12345").tap("登录").run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.activity() instanceof MainActivity && MyApplication.isLogin());
    }
}
