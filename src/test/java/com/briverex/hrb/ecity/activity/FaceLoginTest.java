/*
 * Tests the face-login switch of a user whose face the camera sees throughout. Turning it on runs
 * a passing scan, and turning it off needs a confirmation. The switch is then left on, the user
 * logs out, and account security opens LoginActivity. A face login with another person's phone is
 * refused and leaves the user logged out. With the user's own phone it logs in as that user and
 * returns to SettingActivity.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J22: the face-login switch (on after a passing scan, off after confirming), then a face login after logout: refused on another person's phone, passed on the user's own. */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void switchAndFaceLogin() {
        // Set before anything else, so every scan in the test sees this user: it passes on the
        // user's own phone and fails on another's.
        AppHost.camera("u1001");
        AppHost host = SettingTest.settings("13800000001").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        host.tap(R.id.ll_face_setting).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("人脸登录未开启"));
        // Turning the switch on runs a face scan, hence the three-second run; turning it off only
        // asks for confirmation.
        host.tap(R.id.iv_switch).run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.screen().contains("人脸登录已开启"));
        host.tap(R.id.iv_switch).tap("关闭").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("人脸登录未开启"));
        // The switch is turned on again, so face login stays enabled for the login that follows.
        host.tap(R.id.iv_switch).run(Duration.ofSeconds(3));

        host.activity().finish();
        // The two finishes back out of face setting and account security to settings.
        host.run(Duration.ofSeconds(1)).activity().finish();
        host.run(Duration.ofSeconds(1)).tap(R.id.ll_logout_layout).tap("确定").run(Duration.ofSeconds(3));
        host.tap(R.id.iv_setting).run(Duration.ofSeconds(1)).tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof LoginActivity && !MyApplication.isLogin());
        host.enter(R.id.et_phone_num, "13800000002").tap(R.id.bt_face_login).run(Duration.ofSeconds(3)); // 李四's phone
        assertEquals("扫脸登录失败，请重试。", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof LoginActivity && !MyApplication.isLogin());
        host.enter(R.id.et_phone_num, "13800000001").tap(R.id.bt_face_login).run(Duration.ofSeconds(3));
        // A passing face login returns to the settings screen it was started from, logged in.
        assertTrue(host.screen(), host.activity() instanceof SettingActivity && MyApplication.isLogin());
        assertEquals("u1001", UserHelper.getUserId());
    }
}
