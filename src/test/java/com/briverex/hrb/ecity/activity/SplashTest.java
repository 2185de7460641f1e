/*
 * Tests the launch flow in WelcomeActivity: the licence popup on a fresh install, agreeing
 * followed by the countdown into Main, several welcome images that wait for the enter button,
 * refusing the licence leaving the app, and skipping into the pattern check when a start lock is
 * set. Preferences written with SPUtils before launch stand for the state of an earlier run, and a
 * stored false for licenceAgreement means the licence was already agreed. The test that replaces
 * the welcome endpoint restores it in finally, because the stub server is shared by the class.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.views.patternlock.PatternCheckingActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J1: the splash with the licence popup, the countdown or skip, the start lock. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void licenceAgreedThenCountdownOpensMain() {
        // Six seconds with no tap: the popup stays open, so the screen remains on WelcomeActivity
        // with the refuse button.
        AppHost host = new AppHost().launch().run(Duration.ofSeconds(6));
        assertTrue(host.screen(), host.activity() instanceof WelcomeActivity && host.screen().contains("不同意"));
        // The welcome image address is saved even before the licence is agreed.
        assertTrue(MySPUtils.getInstance().loadWelcomeUrl().endsWith("/img/welcome/welcome_1.png"));

        host.tap("同意").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("跳过"));
        // 25 s is longer than the countdown, which then opens Main without any tap.
        host.run(Duration.ofSeconds(25));
        assertTrue(host.screen(), host.activity() instanceof MainActivity);
        // Agreeing stores false; reading the default true would mean the flag was never written.
        assertFalse(SPUtils.getInstance().getBoolean("licenceAgreement", true));
    }

    @Test
    public void severalWelcomeImagesWaitForTheEnterButton() {
        SPUtils.getInstance().put("licenceAgreement", false);
        String image = "{img:'http://203.0.113.10:44300/img/welcome/welcome_1.png'}";
        // Two identical images: with more than one page, the countdowns end without opening Main.
        AppHost.server().app("/app/welcomePage/list", req -> JsonParser.parseString("[" + image + "," + image + "]"));
        try {
            AppHost host = new AppHost().launch().run(Duration.ofSeconds(35)); // past both countdowns
            assertTrue(host.screen(), host.activity() instanceof WelcomeActivity);
            ((ViewPager) host.activity().findViewById(R.id.guide_viewPager)).setCurrentItem(1); // the last page
            host.run(Duration.ofSeconds(1)).tap(R.id.tv_enter_app).run(Duration.ofSeconds(2));
            assertTrue(host.screen(), host.activity() instanceof MainActivity);
        } finally {
            // Restores the data file for the shared server in the tests that follow.
            AppHost.server().app("/app/welcomePage/list", req -> AppHost.server().data("welcomePage.json"));
        }
    }

    @Test
    public void cancelLeavesTheApp() {
        AppHost host = new AppHost().launch();
        // AppHost.exits reports whether the action makes the app leave; refusing the licence must
        // do so.
        assertTrue(AppHost.exits(() -> host.tap("不同意")));
    }

    @Test
    public void skipWithStartLockOpensPatternCheck() {
        SPUtils.getInstance().put("licenceAgreement", false);
        // With protectType 1 and a pattern enabled, entering the app goes to
        // PatternCheckingActivity instead of Main.
        SPUtils.getInstance().put("protectType", 1);
        SPUtils.getInstance().put("hasOpenPattern", true);
        AppHost host = new AppHost().launch().run(Duration.ofMillis(200)).tap(R.id.tv_enter_app).run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.activity() instanceof PatternCheckingActivity);
    }
}
