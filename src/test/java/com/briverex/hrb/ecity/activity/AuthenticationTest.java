/*
 * Logs in a user the server holds as not certified and opens a home-page cell that needs
 * certification, which lands on AuthenticationActivity. AppHost.camera chooses whose face each
 * scan sees: another user's face is refused, and the user's own certifies them. Certification
 * raises the user's level on the server to 4, after which the same cell shows its prompt on the
 * main screen.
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

/** J23: a certified-only cell sends an uncertified user to certification; a face scan of another person is refused, of the user certifies, then the cell lets the user through. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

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
        // Certification stores level 4 in u1009's record; putting back 1 keeps the user
        // uncertified for later runs.
        AppHost.server().store().user("u1009").addProperty("userLevel", "1");
    }

    @Test
    public void certifyByFaceScan() {
        AppHost host = SettingTest.settings("13800000019");
        // Closing settings returns to the main screen, where the home tab and the cell are.
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap("首页").run(Duration.ofSeconds(2));
        host.tap("冰城云章").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof AuthenticationActivity && !host.screen().contains("已认证"));

        AppHost.camera("u1001");
        host.tap(R.id.ll_check_tencent).run(Duration.ofSeconds(3));
        assertEquals("人脸校验失败", AppHost.toast());
        // After a refused scan, both the screen and MyApplication.isCertified must still report
        // the user as uncertified.
        assertTrue(host.screen(), !host.screen().contains("已认证") && !MyApplication.isCertified());
        AppHost.camera("u1009");
        host.tap(R.id.ll_check_tencent).run(Duration.ofSeconds(4));
        assertTrue(host.screen(), host.screen().contains("已认证") && MyApplication.isCertified());
        assertEquals("4", AppHost.server().store().user("u1009").get("userLevel").getAsString());
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap("冰城云章").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().startsWith("MainActivity") && host.screen().contains("云章提示"));
    }
}
