/*
 * Opens the mine tab, scrolls to 我的卡包 and taps it, logs in when asked, and checks that the card
 * list shows the server's cards. The cards helper reuses GuessLikeListTest.recycler to find the
 * shown page's list and scroll it.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J34: 我的卡包 on the mine page, after login, lists the server's cards. */
@RunWith(RobolectricTestRunner.class)
public class MyCardListTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void myCards() {
        AppHost host = new AppHost().launchToMain();
        host.tap("我的").run(Duration.ofSeconds(2));
        // Logged out, this tap leads to login.
        cards(host);
        SettingTest.login(host, "13800000011", "Abc12345");
        // After login the app may already show the list; only if not is the entry tapped again.
        if (!(host.activity() instanceof MyCardListActivity)) cards(host);
        String screen = host.screen();
        assertTrue(screen, host.activity() instanceof MyCardListActivity
                && screen.contains("| 我的证照 | 居民身份证 | 社会保障卡"));
        // The ListView count covers rows scrolled out of view, which the screen text may not show.
        assertEquals(3, ((ListView) host.activity().findViewById(R.id.lv_list_view)).getCount());
    }

    /** Scrolls the mine page to its end and taps 我的卡包. */
    private static void cards(AppHost host) {
        RecyclerView page = GuessLikeListTest.recycler(host.activity().getWindow().getDecorView());
        // Scrolling to the last position lays out 我的卡包 so the tap can find it.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        host.run(Duration.ofSeconds(1)).tap("我的卡包").run(Duration.ofSeconds(2));
    }
}
