/*
 * Checks the home page built from the server after a fresh install: the news headline, a service,
 * the weather line and the search hint, and that the home page and the user's services were both
 * stored. It then walks the page's entry points in turn: a banner image, the popup ad, the search
 * bar, a cell behind the login gate, one that asks for certification, the community entry and the
 * e-seal cell. Pages checks and closes each screen before the next tap, so every step starts again
 * from Main.
 */
package com.briverex.hrb.ecity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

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

/** J6: the home page from the server: banner, news, services, weather, search hint, popup ad, top bar and cell clicks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void homePage() {
        AppHost host = Pages.main();
        String screen = host.screen();
        assertTrue(screen, screen.contains("我市政务服务“一网通办”事项再扩容") && screen.contains("社保查询")
                && screen.contains("哈尔滨市 晴 -5°") && screen.contains("搜索服务、事项、政策"));
        assertFalse(MySPUtils.getInstance().loadHomePage().isEmpty() || MySPUtils.getInstance().loadMyService().isEmpty());

        Banner banner = (Banner) Pages.find(host.activity().getWindow().getDecorView(), v -> v.getId() == R.id.banner_view);
        assertEquals(2, banner.getRealCount());
        // The banner's image has no id here, so it is found by having a click listener and is
        // clicked directly.
        Pages.find(banner, v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        // With a null title, Pages.web checks only that the URL starts with this prefix.
        Pages.web(host.run(Duration.ofSeconds(2)), "https://portal.example/ecitytest/#/pages/banner/banner?id=b", null);

        host.tap(R.id.iv_ad_image).run(Duration.ofSeconds(2)); // the home popup ad
        Pages.web(host, "https://portal.example/ecitytest/#/pages/notice/notice?id=pop-home-1", "办事指南");
        host.tap(R.id.tv_search_bar).run(Duration.ofSeconds(2));
        Pages.opened(host, "SearchManagerActivity");
        host.tap("预约服务").run(Duration.ofSeconds(1));
        Pages.opened(host, "LoginActivity");
        // Level "1" gets past the login gate, but the next cell still asks for certification.
        Pages.login("u1001", "1");
        host.tap("社保查询").run(Duration.ofSeconds(1));
        Pages.opened(host, "AuthenticationActivity");
        // With level "4", which Pages.login treats as certified, the booking cell now opens its
        // web page.
        Pages.login("u1001", "4");
        host.tap("预约服务").run(Duration.ofSeconds(2));
        Pages.web(host, "https://portal.example/ecitytest/#/pages/booking/index", "预约服务");
        // Opening the booking page records a point on the server under its home-page path.
        assertTrue(AppHost.server().store().points().toString().contains("\"path\":\"首页-预约服务\""));
        host.tap("智慧社区").run(Duration.ofSeconds(2));
        Pages.opened(host, "CommunityHomeActivity");

        host.tap("冰城云章").run(Duration.ofSeconds(1)); // the e-seal page opens only after its dialog and a face check
        assertTrue(host.screen(), host.screen().startsWith("MainActivity") && host.screen().contains("云章提示"));
    }
}
