/*
 * Takes the app from a fresh install to Main and checks that the home popup is showing. It then
 * opens the guide tab and checks the tab's server text, its stored page, its two-image banner and
 * its own popup, which opens the web container. A guide cell first sends a logged-out user to
 * LoginActivity and, after Pages.login, opens its web page. The server starts once for the class,
 * and each test begins from a fresh install.
 */
package com.briverex.hrb.ecity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J7: the guide (办事) tab shows the server's page with the bundled banners and its popup ad; its cells pass the login gate. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void guidePage() {
        AppHost host = Pages.main();
        // Pages.find skips views that are not shown, so a non-null result means the popup is
        // visible before the tab is switched.
        assertNotNull(Pages.find(host.activity().getWindow().getDecorView(), v -> v.getId() == R.id.iv_ad_image)); // today's home popup
        host.tap("办事").run(Duration.ofSeconds(3));
        String screen = host.screen();
        assertTrue(screen, screen.contains("个人办事") && screen.contains("过户、缴税一站办"));
        // The guide page must be saved in storage, not only drawn.
        assertFalse(MySPUtils.getInstance().loadGuidePage().isEmpty());
        Banner banner = (Banner) Pages.find(host.activity().getWindow().getDecorView(), v -> v.getId() == R.id.banner_view);
        assertEquals(2, banner.getRealCount());
        host.tap(R.id.iv_ad_image).run(Duration.ofSeconds(2)); // the guide popup, on the same day
        Pages.web(host, "https://portal.example/ecitytest/#/pages/notice/notice?id=pop-guide-1", "惠企政策");

        host.tap("二手房买卖").run(Duration.ofSeconds(1));
        // While logged out, the cell opens LoginActivity instead; Pages.opened closes it so the
        // guide tab is back on top.
        Pages.opened(host, "LoginActivity");
        // Saves the user with level "1" and posts the login event, as the login screen does.
        Pages.login("u1001", "1");
        // The same tap now gets past the login gate.
        host.tap("二手房买卖").run(Duration.ofSeconds(2));
        Pages.web(host, "https://portal.example/ecitytest/#/pages/house/index", "二手房买卖");
    }
}
