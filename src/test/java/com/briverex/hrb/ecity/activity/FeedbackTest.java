/*
 * Sends feedback from settings. The screen first loads its types from the server. The grid's last
 * cell adds pictures: each one goes through the app's compression and upload. Three are added and
 * one removed, and the counter follows. A short text leaves submit disabled. The stored feedback
 * is then found on the server and checked for user, type, phone and two non-empty files.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J38: feedback from settings: the server's types, pictures compressed and uploaded (one removed), a too-short text refused, the feedback stored with its two files. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void feedbackWithTwoImages() throws Exception {
        AppHost host = SettingTest.settings("13800000001").tap(R.id.ll_feedback_layout).run(Duration.ofSeconds(3));
        assertTrue(InfoPages.top(host), InfoPages.top(host).startsWith("FeedbackActivity | 意见反馈 | 功能建议"));
        GridView pictures = host.activity().findViewById(R.id.gv_pictures_view);
        for (int i = 0; i < 3; i++) {
            // The add cell is always the last one, so its index is count minus one and moves up as
            // pictures are added.
            int plus = pictures.getCount() - 1;
            pictures.performItemClick(pictures.getChildAt(plus), plus, plus);
            host.run(Duration.ofSeconds(1));
            // Only the first pass grants the permission prompt; later passes go straight to the
            // picker.
            if (i == 0) host.allow().run(Duration.ofSeconds(1)); // storage, asked once
            InfoPages.pick(host, InfoPages.picture(host, "feedback" + i + ".jpg", null)); // compressed by the app's engine, then uploaded
            host.run(Duration.ofSeconds(3));
        }
        // Three pictures are in, out of the four the grid allows.
        assertTrue(InfoPages.top(host), InfoPages.top(host).contains("（3/4）"));
        // Child 0 is the first picture, whose remove icon drops it and brings the count to two.
        pictures.getChildAt(0).findViewById(R.id.iv_remove).performClick(); // the first picture removed again
        host.run(Duration.ofSeconds(1));
        assertTrue(InfoPages.top(host), InfoPages.top(host).contains("（2/4）"));

        String content = "扫码后页面无法打开";
        host.enter(R.id.et_content, content);
        // The longer text below has 16 characters and enables submit.
        assertFalse(host.activity().findViewById(R.id.tv_commit).isEnabled()); // 9 characters
        host.enter(R.id.et_content, content + "，请尽快处理。");
        assertTrue(host.activity().findViewById(R.id.tv_commit).isEnabled());
        host.tap("提交").run(Duration.ofSeconds(3));
        assertEquals("反馈成功", AppHost.toast());

        // The stored entry is found by its text prefix; the assert joins user id, type, phone and
        // file count into one string, so a mismatch shows all four.
        JsonObject stored = AppHost.server().store().feedback().stream()
                .filter(f -> f.get("content").getAsString().startsWith(content)).findFirst().orElseThrow();
        assertEquals("u1001 1 13800000001 2", stored.get("createUser").getAsString() + " " + stored.get("type").getAsString() + " "
                + stored.get("phone").getAsString() + " " + stored.getAsJsonArray("files").size());
        // Each remaining file must have a positive size, showing the upload carried data.
        stored.getAsJsonArray("files").forEach(f -> assertTrue(f.toString(), f.getAsJsonObject().get("size").getAsInt() > 0));
    }
}
