/*
 * Walks the mine tab through three states. Logged out, both the avatar and the case list lead to
 * LoginActivity. Logged in but not certified, the header shows the masked name and the uncertified
 * label. Certified, the header changes after the user is marked certified and a RefreshEvent is
 * posted. The test ends with the settings page and the case list, which now opens its web page.
 */
package com.briverex.hrb.ecity.home.fragment;

import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.event.RefreshEvent;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J9: the mine (我的) tab: its header follows login and certification, settings, the header's services. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void minePage() {
        AppHost host = Pages.main();
        host.tap("我的").run(Duration.ofSeconds(3));
        // While logged out, the header prompts for a login.
        assertTrue(host.screen(), host.screen().contains("点击登录") && host.screen().contains("我的办件"));
        host.tap(R.id.rl_avatar_layout).run(Duration.ofSeconds(1));
        Pages.opened(host, "LoginActivity");
        host.tap("我的办件").run(Duration.ofSeconds(1));
        Pages.opened(host, "LoginActivity");

        Pages.login("u1001", "1"); // Main refreshes the header after a login
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("张*") && host.screen().contains("未实名"));
        host.tap("未实名").run(Duration.ofSeconds(1));
        Pages.opened(host, "AuthenticationActivity");
        // The flag is set before the event is posted, so the header reads the certified state when
        // it refreshes.
        UserHelper.setUserCertified(); // as AuthenticationActivity does once certified
        EventBus.getDefault().post(new RefreshEvent("UserCertified"));
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("已实名"));

        host.tap(R.id.iv_setting).run(Duration.ofSeconds(1));
        Pages.opened(host, "SettingActivity");
        // Now that the user is logged in, the cell that led to LoginActivity opens its web page.
        host.tap("我的办件").run(Duration.ofSeconds(2));
        Pages.web(host, "https://portal.example/ecitytest/#/pages/progress/index", "我的办件");
    }
}
