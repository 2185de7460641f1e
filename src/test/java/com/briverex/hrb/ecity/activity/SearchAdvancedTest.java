/*
 * Opens the search screen for the home entry and then its advanced search, and checks the keyword
 * grid and option toggles against the stub server. The first test swaps the hot-keyword endpoint
 * for replies the app cannot use and expects a fallback list of nine keywords that includes 人才引进;
 * it restores the data file in finally so that later tests see the normal list. The second test
 * picks a keyword and a category, finds a law, then turns documents on and checks that the PDF
 * viewer gets the URL and caches the exact file served.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/** J29: the advanced search's hot keywords and options; a law's PDF opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdvancedTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void defaultKeywordsWithoutUsableHotOnes() {
        try {
            for (String reply : new String[]{"[{name:'社保'}]", "[]"}) { // not strings; none
                // Each reply is installed before a new AppHost opens the screen, so the keywords
                // are fetched with that reply.
                AppHost.server().app("/app/searchKeyword/list", req -> JsonParser.parseString(reply));
                AppHost host = SearchTest.open(new AppHost(), "search_home").tap("高级搜索").run(Duration.ofSeconds(2));
                // The fallback list has nine entries, with 人才引进 among them.
                assertEquals(host.screen(), 9, ((RecyclerView) host.activity().findViewById(R.id.recyclerview_keywords)).getAdapter().getItemCount());
                assertTrue(host.screen(), host.screen().contains("人才引进"));
            }
        } finally {
            // Restores the handler so the shared server serves the data file again for the tests
            // that follow.
            AppHost.server().app("/app/searchKeyword/list", req -> AppHost.server().data("searchKeywords.json"));
        }
    }

    @Test
    public void lawWithPdf() throws IOException {
        AppHost host = SearchTest.open(new AppHost(), "search_home").tap("高级搜索").run(Duration.ofSeconds(2));
        assertEquals(host.screen(), 9, ((RecyclerView) host.activity().findViewById(R.id.recyclerview_keywords)).getAdapter().getItemCount());
        host.tap("完成").run(Duration.ofSeconds(1));
        // Finishing with no keyword chosen is refused with a toast and runs no search.
        assertEquals("请选择要搜索的“关键词”", AppHost.toast());

        host.tap("社保").tap("政策法规").tap("完成").run(Duration.ofSeconds(2)); // documents left out
        // Two hits for 社保 when only the law category is searched.
        assertEquals(host.screen(), 2, SearchTest.results(host).getCount());
        host.tap("社会保险费征缴暂行条例").run(Duration.ofSeconds(1));
        // With documents switched off, tapping the law stays on the advanced search instead of
        // opening a viewer.
        assertTrue(host.screen(), host.activity() instanceof SearchAdvancedActivity);

        host.tap("筛选").tap(R.id.sw_open_doc).tap("完成").run(Duration.ofSeconds(2)); // back to the options: documents in
        host.tap("社会保险费征缴暂行条例").run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.activity() instanceof HzPdfViewActivity);
        assertEquals("http://203.0.113.10:44300/law/shebao-zhengjiao.pdf", host.activity().getIntent().getStringExtra("pdfUrl"));
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/law/shebao-zhengjiao.pdf"));
        boolean loaded = false; // the viewer downloaded that file, not a fixed one
        // Compares each cache file byte for byte; any one match sets loaded, so other files in the
        // cache cannot fail the check.
        for (File file : host.activity().getCacheDir().listFiles()) loaded |= Arrays.equals(served, Files.readAllBytes(file.toPath()));
        assertTrue(loaded);
    }
}
