/*
 * Tests Main's tab bar. Bars are cached in preferences through MySPUtils and shown first, then
 * compared with the server's bar. A cached bar with other tab names is replaced and its fragments
 * are dropped, a bar with the same names is kept, and a bar that starts with Mine still ends on
 * the home fragment. Double back to exit is checked, as is the LogoutAndLogin event clearing the
 * login and opening login over the same Main. startMain writes the cache before launch so Main
 * reads it on start.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.event.RefreshEvent;
import com.briverex.hrb.ecity.home.fragment.HomeTangramFragment;
import com.briverex.hrb.ecity.home.fragment.MineTangramFragment;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J2: the tab bar from the cache, then the server's; tab switching, app-wide events, double back. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The colour pair appended to each tab object, so every cached tab carries the same colour
     * fields.
     */
    private static final String COLORS = "\"selectTabNameColor\":\"#1E6FFF\",\"defaultTabNameColor\":\"#666666\"";

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    private static String tab(String id, String name, String extension) {
        // Values are pasted in unescaped, so they must hold no quote; tab("1", "主页",
        // "//home/main") gives {"id":"1","tabName":"主页","extension":"//home/main", followed by the
        // colours and a closing brace.
        return "{\"id\":\"" + id + "\",\"tabName\":\"" + name + "\",\"extension\":\"" + extension + "\"," + COLORS + "}";
    }

    private static AppHost startMain(String cachedTabs) {
        // Must run before launch so Main finds this bar in the cache.
        MySPUtils.getInstance().saveTabList(cachedTabs);
        return new AppHost().launchToMain().run(Duration.ofSeconds(1));
    }

    private static List<Fragment> shown(AppHost host) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : ((MainActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            // Hidden tabs stay in the fragment manager, so only fragments that are not hidden
            // count as shown.
            if (!f.isHidden()) shown.add(f);
        }
        return shown;
    }

    @Test
    public void serverTabBarReplacesTheCachedOne() {
        // The cached bar names 主页 and 个人, while the server's bar has 首页, 办事, 生活 and 我的, so the
        // cached bar must give way.
        AppHost host = startMain("{\"total\":2,\"configs\":[" + tab("1", "主页", "//home/main") + "," + tab("4", "个人", "//Mine/mine") + "]}");
        String screen = host.screen();
        assertTrue(screen, screen.contains("首页") && screen.contains("办事") && screen.contains("生活") && screen.contains("我的") && !screen.contains("个人"));
        MainActivity main = (MainActivity) host.activity();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size()); // the old bar's fragments are gone
        assertTrue(shown(host).get(0) instanceof HomeTangramFragment);

        host.tap("我的").run(Duration.ofSeconds(1));
        assertEquals(1, shown(host).size());
        assertTrue(shown(host).get(0) instanceof MineTangramFragment);

        // The first back press must not exit and the second must, as read through AppHost.exits.
        assertFalse(AppHost.exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(AppHost.exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
    }

    @Test
    public void cachedBarStartingWithMineIsReplacedWhileItsBannerLoads() {
        AppHost host = startMain("{\"total\":2,\"configs\":[" + tab("4", "我的", "//Mine/mine") + "," + tab("1", "首页", "//home/main") + "]}");
        // Although the cached bar starts with Mine, only one fragment, the home one, is left.
        assertEquals(1, ((MainActivity) host.activity()).getSupportFragmentManager().getFragments().size());
        assertTrue(shown(host).get(0) instanceof HomeTangramFragment);
    }

    @Test
    public void sameNamesKeepTheCachedBarAndItsTabsSwitch() {
        // same names as the server's bar, so it is kept; the unknown extension has no fragment
        AppHost host = startMain("{\"total\":4,\"configs\":[" + tab("1", "首页", "//home/main") + "," + tab("2", "办事", "//Other/other")
                + "," + tab("3", "生活", "//Life/life") + "," + tab("4", "我的", "//Mine/mine") + "]}");
        host.tap("我的").run(Duration.ofSeconds(1));
        assertTrue(shown(host).get(0) instanceof MineTangramFragment);
    }

    @Test
    public void forcedLogoutOpensLoginOverTheSameMain() {
        // A stored login, so the logout event has something to clear.
        UserHelper.saveUserLoginModel("{\"id\":\"u1001\",\"userName\":\"张三\"}");
        // An empty cache string: Main starts with no cached bar.
        AppHost host = startMain("");
        Activity main = host.activity();
        // Posted on the default EventBus, as any part of the app can post it.
        EventBus.getDefault().post(new RefreshEvent("LogoutAndLogin"));
        host.run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        assertNull(UserHelper.getUserLoginModelStr());
        host.activity().finish();
        assertSame(main, host.run(Duration.ofSeconds(1)).activity()); // Main is singleTask: no second one under the login page
    }
}
