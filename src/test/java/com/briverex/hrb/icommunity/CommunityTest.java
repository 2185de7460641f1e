/*
 * Covers the community sub-app. On its home, reached from Main, the server's community tab bar
 * replaces the bundled one. On the mine tab, the header changes from a login prompt to the user
 * after a login. The contacts list shows a contact's detail with the phone masked and then
 * revealed, and the contact search narrows and clears its results. The server starts once for the
 * class, and each test begins from a fresh install.
 */
package com.briverex.hrb.icommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.SettingTest;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.icommunity.fragment.CHomeTangramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J45: the community sub-app: its home with the server's tab bar, the mine tab's header (login, then the user), the contacts, their search and detail. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The community home on a fresh install: from the launcher through the home page's "智慧社区", or started as that cell starts it. */
    private static AppHost community(boolean fromStart) {
        // The install is reset on both paths, so each test starts with empty storage.
        AppHost.freshInstall();
        if (!fromStart) {
            // When fromStart is false, CommunityHomeActivity is started directly, skipping the
            // launcher and Main.
            return new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), CommunityHomeActivity.class)).run(Duration.ofSeconds(3));
        }
        AppHost host = new AppHost().launchToMain();
        // Waits up to twenty rounds for Main to come up, as Pages.main does, then lets the page
        // settle before the ad check.
        for (int i = 0; i < 20 && !host.screen().startsWith("MainActivity"); i++) host.run(Duration.ofSeconds(2));
        host.run(Duration.ofSeconds(8));
        if (host.screen().contains("关闭")) host.tap(R.id.tv_close); // the full-screen ad
        return host.tap("智慧社区").run(Duration.ofSeconds(4));
    }

    @Test
    public void home() {
        // The home test goes through Main so that the community is reached as a user reaches it.
        AppHost host = community(true);
        String screen = host.screen();
        // the server's news line and the page's notice board
        assertTrue(screen, screen.startsWith("CommunityHomeActivity") && screen.contains("我市政务服务“一网通办”事项再扩容") && screen.contains("小区冬季供暖检修通知"));
        // the server's community tabs replace the bundled ones (首页, 消息, ...), once
        assertTrue(MySPUtils.getInstance().loadCTabList().contains("社区首页"));
        // The community tabs are stored under their own key, which leaves Main's tab list
        // unchanged.
        assertFalse(MySPUtils.getInstance().loadTabList().contains("社区首页"));
        assertEquals("社区首页", ((TextView) host.activity().findViewById(R.id.tv_v_home_text)).getText().toString());
        assertEquals(1, ((CommunityHomeActivity) host.activity()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CHomeTangramFragment).count()); // the bundled tabs' home page is gone

        host.tap("我的").run(Duration.ofSeconds(1));
        // The mine tab replaces the home content, so the notice board text must be gone.
        assertTrue(host.screen(), host.screen().contains("点击登录") && !host.screen().contains("小区冬季供暖检修通知"));
        host.tap("点击登录").run(Duration.ofSeconds(1));
        // Logs in through the login screen by phone number and password, using SettingTest's
        // helper rather than Pages.login.
        SettingTest.login(host, "13800000001", "Abc12345"); // 张三
        // After the login the app returns to the community home, where the header shows the masked
        // name.
        assertTrue(host.screen(), host.screen().startsWith("CommunityHomeActivity") && host.screen().contains("张*"));
        host.tap(R.id.rl_avatar_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().startsWith("PersonInfoActivity"));
    }

    @Test
    public void contacts() {
        // The contacts tests start the community home directly and switch to the contacts tab.
        AppHost host = community(false).tap("通讯录").run(Duration.ofSeconds(2));
        String screen = host.screen();
        assertTrue(screen, screen.contains("刘德华") && screen.contains("邓紫棋"));
        host.tap("张学友").run(Duration.ofSeconds(1));
        screen = host.screen();
        // The detail shows the phone number masked.
        assertTrue(screen, screen.startsWith("ContactDetailActivity") && screen.contains("表演部") && screen.contains("137*****777"));
        host.tap(R.id.cb_eyes).run(Duration.ofSeconds(1));
        // The eye toggle reveals the full number.
        assertTrue(host.screen(), host.screen().contains("13777777777"));
    }

    @Test
    public void search() {
        AppHost host = community(false).tap("通讯录").run(Duration.ofSeconds(2));
        host.tap(R.id.ll_search_bar_layout).run(Duration.ofSeconds(2));
        host.enter(R.id.et_search_content, "张").run(Duration.ofSeconds(1));
        String screen = host.screen();
        assertTrue(screen, screen.startsWith("SearchContactActivity") && screen.contains("张学友(137*****777)") && screen.contains("表演部"));
        assertEquals(1, ((ListView) host.activity().findViewById(R.id.lv_search_list_view)).getCount()); // of ten
        host.enter(R.id.et_search_content, "").run(Duration.ofMillis(300));
        assertEquals(0, ((ListView) host.activity().findViewById(R.id.lv_search_list_view)).getCount()); // no matches left of the cleared search
        // Searching again brings the match back, and it is tapped by its label of name and masked
        // phone.
        host.enter(R.id.et_search_content, "张").run(Duration.ofSeconds(1));
        host.tap("张学友(137*****777)").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().startsWith("ContactDetailActivity") && host.screen().contains("张学友"));
    }
}
