package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** J28: the guide's "more" pages 20 at a time with load more and refresh, a new keyword from its first page; a type of the grid searches its own source, 暂无数据 for no hits. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    /** The user's pull: the refresh layout calls the screen's listener (its header and footer animations left out). */
    static void pull(SmartRefreshLayout refresh, String listener) throws ReflectiveOperationException {
        Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        Object l = field.get(refresh);
        if (l instanceof OnLoadMoreListener) ((OnLoadMoreListener) l).onLoadMore(refresh);
        else ((OnRefreshListener) l).onRefresh(refresh);
    }

    static boolean enabled(SmartRefreshLayout refresh) throws ReflectiveOperationException {
        Field field = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        field.setAccessible(true);
        return field.getBoolean(refresh);
    }

    @Test
    public void moreAndCategories() throws ReflectiveOperationException {
        MySPUtils.getInstance().saveSearchHistory("GuideSearchHistoryList", "[\"公积金\"]");
        AppHost host = SearchTest.search(SearchTest.open(new AppHost(), "search_home"), "社保");
        host.tap("查看更多").run(Duration.ofSeconds(2));
        assertEquals("[\"社保\",\"公积金\"]", MySPUtils.getInstance().loadSearchHistory("GuideSearchHistoryList")); // the key joins the guide's history
        ListView results = SearchTest.results(host);
        SmartRefreshLayout refresh = host.activity().findViewById(R.id.refresh_layout);
        assertEquals(host.screen(), 20, results.getCount());
        assertEquals("为您找到24个相关结果", ((TextView) host.activity().findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals("搜索办事指南", String.valueOf(((TextView) host.activity().findViewById(R.id.et_search_content)).getHint())); // the guide's config
        pull(refresh, "mLoadMoreListener");
        host.run(Duration.ofSeconds(3));
        assertEquals(24, results.getCount());
        assertEquals("社保年度对账单查询", ((SearchGuideData.ListDTO) results.getItemAtPosition(23)).getPowerName());
        assertFalse(enabled(refresh)); // a page shorter than 20 is the last
        pull(refresh, "mRefreshListener");
        host.run(Duration.ofSeconds(3));
        assertEquals(20, results.getCount());
        pull(refresh, "mLoadMoreListener"); // page 2, then a new keyword: its own first page
        host.run(Duration.ofSeconds(3)).enter(R.id.et_search_content, "公积金").run(Duration.ofSeconds(3));
        assertEquals(host.screen(), 2, results.getCount());
        assertEquals("为您找到2个相关结果", ((TextView) host.activity().findViewById(R.id.tv_title_text)).getText().toString());
        host.activity().finish();

        host.run(Duration.ofSeconds(1)).tap("常见问题").run(Duration.ofSeconds(2)); // the type grid: questions
        host.enter(R.id.et_search_content, "社保").run(Duration.ofSeconds(2));
        results = SearchTest.results(host);
        assertEquals(host.screen(), 8, results.getCount());
        assertTrue(host.screen(), host.screen().contains("社保卡丢了怎么办？"));
        host.enter(R.id.et_search_content, "办").run(Duration.ofSeconds(2)); // a full page of 10, and no page 2
        pull(host.activity().findViewById(R.id.refresh_layout), "mLoadMoreListener");
        host.run(Duration.ofSeconds(3));
        assertTrue(host.screen(), results.isShown() && results.getCount() == 10);
        host.enter(R.id.et_search_content, "无此事项").run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.screen().contains("暂无数据") && !host.screen().contains("社保卡丢了怎么办？"));
    }
}
