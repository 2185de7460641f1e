/*
 * Tests the all-services page reached from the home card's 管理. It checks the server's groups, that
 * a service asks a logged-out user to log in first, and editing my services. Tapping a service in
 * my services removes it and tapping one found only in its group adds it. A simulated drag
 * reorders the top grid, and 保存 writes the order to the server's store. The result is checked as
 * an id list in the store, on the home card, and after a restart. tapInGroup and drag reach views
 * by id, because the same title can show twice on screen.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.MServiceItem;
import com.briverex.hrb.ecity.views.draggridview.DragGridView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** J30: all services from the home card's 管理: the server's groups, a service's login gate, editing my services after login, the home card after saving and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceManagerTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void editAndSaveMyServices() {
        AppHost host = new AppHost().launchToMain();
        // Waits in one-second steps, up to 20, for the home card's 管理 entry before tapping it.
        for (int i = 0; i < 20 && !host.screen().contains("管理"); i++) host.run(Duration.ofSeconds(1));
        host.tap("管理").run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.activity() instanceof HomeServiceManagerActivity
                && host.screen().contains("| 社保医保 |") && host.screen().contains("证照卡包") && host.screen().contains("交通违法"));

        // Logged out, this tap leads to login; after SettingTest.login the second tap opens the
        // service's page.
        host.tap("社保查询").run(Duration.ofSeconds(1)); // needs login, then opens its page
        SettingTest.login(host, "13800000011", "Abc12345");
        host.tap("社保查询").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/social/query", host.activity().getIntent().getStringExtra("url"));
        // Finishing the web page returns to the all-services page for editing.
        host.activity().finish();

        host.run(Duration.ofSeconds(1)).tap("编辑").run(Duration.ofSeconds(1));
        host.tap("医保缴费").run(Duration.ofSeconds(1)); // the first is in my services: removed
        host.tap("居住证").run(Duration.ofSeconds(1)); // only in its group: added before 更多
        // Drops the first cell of my services on the third; with the removal and addition above,
        // this yields the order checked after saving.
        drag(host, 0, 2);
        host.tap("保存").run(Duration.ofSeconds(2));
        assertEquals("保存成功", AppHost.toast());
        // The store now holds the saved ids for the logged-in user, in the order shown after the
        // drag.
        assertEquals(List.of("103", "201", "101", "202", "301", "302", "203"), AppHost.server().store().myServices("u1011", List.of()));

        // Closing the manager returns to Main, whose home card must show the saved services.
        host.activity().finish();
        host.run(Duration.ofSeconds(3));
        // The expected home card row starts with 管理 and then lists the first saved services as the
        // card shows them.
        String mine = "| 管理 | 公积金查询 | 户政业务 | 社保查询 | 不动产登记 |";
        assertTrue(host.screen(), host.activity() instanceof MainActivity && host.screen().contains(mine));
        host.activity().finish(); // a restart, still logged in
        host.run(Duration.ofSeconds(1));
        // A fresh launch through the launcher's enter button; the same row must show with no new
        // login.
        AppHost again = new AppHost().launch().run(Duration.ofMillis(200)).tap(R.id.tv_enter_app).run(Duration.ofSeconds(5));
        assertTrue(again.screen(), again.activity() instanceof MainActivity && again.screen().contains(mine));
    }

    @Test
    public void cancelPutsTheGroupsMarksBack() {
        AppHost host = new AppHost().launchToMain();
        for (int i = 0; i < 20 && !host.screen().contains("管理"); i++) host.run(Duration.ofSeconds(1));
        host.tap("管理").run(Duration.ofSeconds(2)).tap("编辑").run(Duration.ofSeconds(1));
        // Tapping 编辑 while logged out leads to login, so 编辑 is tapped again afterwards.
        SettingTest.login(host, "13800000004", "Abc12345");
        // 医保缴费 is removed, then 取消 drops the edit, which puts it back in my services.
        host.tap("编辑").run(Duration.ofSeconds(1)).tap("医保缴费").run(Duration.ofSeconds(1)).tap("取消").run(Duration.ofSeconds(1));
        host.tap("编辑").run(Duration.ofSeconds(1));
        tapInGroup(host, "医保缴费"); // back in my services after 取消, so marked: removed, not added twice
        host.tap("居住证").run(Duration.ofSeconds(1)).tap("保存").run(Duration.ofSeconds(2));
        assertEquals("保存成功", AppHost.toast());
        // Only the removal made through tapInGroup and the addition of 居住证 are saved; the
        // cancelled edit leaves nothing behind.
        assertEquals(List.of("101", "103", "201", "202", "301", "302", "203"), AppHost.server().store().myServices("u1002", List.of()));
    }

    /** Taps the service in its group's grid (the first match on screen is the one in my services). */
    private static void tapInGroup(AppHost host, String title) {
        // ll_tab_layout holds one child per group, each with its own service grid; groups are
        // searched in order and the first match wins.
        ViewGroup groups = host.activity().findViewById(R.id.ll_tab_layout);
        for (int i = 0; i < groups.getChildCount(); i++) {
            GridView grid = groups.getChildAt(i).findViewById(R.id.gv_service_list);
            for (int at = 0; at < grid.getCount(); at++) {
                if (title.equals(((MServiceItem) grid.getItemAtPosition(at)).getTitle())) {
                    // performItemClick calls the grid's item-click listener with the cell, its
                    // position and its id, as a tap does.
                    grid.performItemClick(grid.getChildAt(at), at, grid.getItemIdAtPosition(at));
                    host.run(Duration.ofSeconds(1));
                    return;
                }
            }
        }
        // Fails the test when no group's grid holds the title.
        throw new AssertionError("no " + title + " in the groups");
    }

    /** Long-presses the cell at from in my services' drag grid and drops it on the cell at to. */
    private static void drag(AppHost host, int from, int to) {
        DragGridView grid = host.activity().findViewById(R.id.dgv_top_list);
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // All three events share this down time, so the grid reads them as one gesture.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f, 0));
        // The run between press and move lets the long press take effect before the finger moves.
        host.run(Duration.ofSeconds(1));
        // The centre of the target cell; the move and the release both land there.
        float x = b.getLeft() + b.getWidth() / 2f, y = b.getTop() + b.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        host.run(Duration.ofSeconds(1));
    }
}
