/*
 * Covers the unified search screen, SearchManagerActivity, opened from the home bar and from the
 * all-services entry. Its static helpers are reused by the other search tests: open starts the
 * screen with a from extra, search types a key and sends Enter, and results and history read the
 * result list and the history chips. searchFromHomeBar goes through the suggestions, an empty and
 * then a real search, the guide and recommendation lists, and the more and item taps. It then
 * checks that history kept for the home entry is not shown for the service-pool entry, whose
 * search covers its own services.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J26: the unified search from the home search bar, and the service-pool search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    /** The search screen as the app opens it for the entry `from`. */
    static AppHost open(AppHost host, String from) {
        // The from extra decides which entry the screen acts as; these tests use search_home and
        // service_more.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SearchManagerActivity.class).putExtra("from", from));
        return host.run(Duration.ofSeconds(2));
    }

    /** Types the key into the search box and presses the keyboard's Enter. */
    static AppHost search(AppHost host, String key) {
        host.enter(R.id.et_search_content, key).run(Duration.ofSeconds(1)); // the suggestions come while typing
        // Only a key-down event is sent; the tests rely on it alone to start the search, as
        // pressing Enter on the keyboard does.
        host.activity().findViewById(R.id.et_search_content).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return host.run(Duration.ofSeconds(2));
    }

    static ListView results(AppHost host) {
        return host.activity().findViewById(R.id.lv_search_list_view);
    }

    /** The texts of the history chips. */
    static String history(AppHost host) {
        ViewGroup chips = host.activity().findViewById(R.id.lla_history_layout);
        StringBuilder texts = new StringBuilder();
        // Appends each chip's tv_name text followed by ';', so chips A and B give "A;B;" and no
        // chips give "".
        for (int i = 0; i < chips.getChildCount(); i++) texts.append(((TextView) chips.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(';');
        return texts.toString();
    }

    @Test
    public void searchFromHomeBar() {
        AppHost host = new AppHost().launchToMain();
        // Polls up to 20 times, 2 s each, for the launch flow to reach MainActivity.
        for (int i = 0; i < 20 && !(host.activity() instanceof MainActivity); i++) host.run(Duration.ofSeconds(2));
        host.run(Duration.ofSeconds(5)).tap(R.id.tv_search_bar).run(Duration.ofSeconds(2));
        EditText box = host.activity().findViewById(R.id.et_search_content);
        assertEquals(host.screen(), "搜索服务、事项、政策", String.valueOf(box.getHint()));
        assertTrue(host.screen(), host.screen().contains("| 常见问题 | 政策法规 | 社保查询 | 公积金 | 居住证 | 营业执照 | 不动产登记 |"));

        box.requestFocus();
        host.enter(R.id.et_search_content, "社保卡").run(Duration.ofSeconds(2)); // suggestions as you type
        ListView suggestions = host.activity().findViewById(R.id.pop_list_view);
        assertTrue(suggestions.isShown());
        assertEquals(8, suggestions.getCount());
        assertEquals("社保卡补换", suggestions.getItemAtPosition(1));

        ListView results = results(host);
        search(host, "");
        assertEquals(0, results.getCount()); // an empty box searches nothing
        search(host, "社保");
        assertEquals(6, results.getCount()); // the guide's first six of 24
        for (int i = 0; i < 6; i++) assertTrue(((SearchGuideData.ListDTO) results.getItemAtPosition(i)).getPowerName().contains("社保"));
        ListView ai = host.activity().findViewById(R.id.lv_search_360_list_view);
        assertEquals("智能推荐", ((SearchGuideData.ListDTO) ai.getItemAtPosition(0)).getTypeTitle()); // the config turns the AI search on
        assertEquals(5, ai.getCount());

        host.tap("查看更多").run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.activity() instanceof SearchDetailManagerActivity);
        // The detail screen receives the key that was searched, as its searchKey extra.
        assertEquals("社保", host.activity().getIntent().getStringExtra("searchKey"));
        host.activity().finish();
        // Back on the search screen, tapping 社保卡补換's row opens a web page whose url extra is the
        // service's workDetail address.
        host.run(Duration.ofSeconds(1)).tap("社保卡补换").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/company/workDetail/workDetail?spObject=个人&id=230102&version=2",
                host.activity().getIntent().getStringExtra("url"));
        host.activity().finish();
        // Finishing the web page and then the search screen leaves Main on top.
        host.run(Duration.ofSeconds(1)).activity().finish();

        host.run(Duration.ofSeconds(1)).tap(R.id.tv_search_bar).run(Duration.ofSeconds(2));
        assertEquals("社保;", history(host)); // kept for the home entry
        host.activity().finish();
        open(host.run(Duration.ofSeconds(1)), "service_more"); // as the all-services screen opens it
        // The history saved from the home entry is not shown for the service_more entry.
        assertEquals("", history(host));
        search(host, "公积金");
        assertEquals(1, results(host).getCount()); // the pool's services
        host.tap("公积金查询").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/fund/query", host.activity().getIntent().getStringExtra("url"));
    }

}
