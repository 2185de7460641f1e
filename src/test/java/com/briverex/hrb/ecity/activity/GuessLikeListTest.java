/*
 * Opens Main and waits for the home page to load. It then scrolls the home page's list to its end
 * so the 猜你喜欢 entry is laid out, and checks the followed-items page and one item's page. The
 * static recycler helper finds the shown tab's RecyclerView by a depth-first walk;
 * HomeServiceMoreTest and MyCardListTest reuse it to reach the end of their pages.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J32: 猜你喜欢 at the end of the home page opens the list of followed items; an item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GuessLikeListTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void guessLikeList() {
        AppHost host = new AppHost().launchToMain();
        // Polls in one-second steps, up to 20 of them, until the home card's 管理 text shows that
        // the home page has loaded; it stops as soon as the text appears.
        for (int i = 0; i < 20 && !host.screen().contains("管理"); i++) host.run(Duration.ofSeconds(1));
        RecyclerView page = recycler(host.activity().getWindow().getDecorView());
        // The last adapter position is the end of the page; the adapter is in place once the wait
        // above has seen the page's content.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        host.run(Duration.ofSeconds(1)).tap("猜你喜欢").run(Duration.ofSeconds(1));
        String screen = host.screen();
        assertTrue(screen, host.activity() instanceof GuessLikeListActivity && screen.contains("| 猜您关注 |")
                && screen.contains("| 网络预约出租汽车驾驶员从业资格证核发 | 巡游出租汽车驾驶员从业资格证核发 | 用水计划调整 |"));
        host.tap("护士变更注册").run(Duration.ofSeconds(2));
        // The item's page is identified by its intent extras: the title and an id inside the url.
        assertEquals("护士变更注册", host.activity().getIntent().getStringExtra("title"));
        assertTrue(host.activity().getIntent().getStringExtra("url").contains("id=7D519FBC-5573-4CDA-8728-DC92AF70F388"));
    }

    /** The first shown RecyclerView under view: the shown tab's page. */
    static RecyclerView recycler(View view) {
        // Hidden pages of other tabs fail isShown, so the first hit is the visible tab's list; a
        // matching view is returned before its own children are searched.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when no shown RecyclerView lies under view.
        return null;
    }
}
