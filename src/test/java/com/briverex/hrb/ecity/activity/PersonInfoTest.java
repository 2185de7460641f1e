/*
 * Logs in as a user whose ID validity dates are empty, then opens the personal info page and
 * checks the masked fields and the toast for missing dates. It then picks a start date and a term
 * on the picker dialogs and submits them. It verifies that the dates reach the stub server's store
 * as yyyyMMdd, that the logged-in model is updated, and that the submit button is hidden
 * afterwards. wheels and collect walk the view tree of the topmost window to find the dialog's
 * NumberPicker wheels. The After hook blanks that user's dates, because the server is shared by
 * every test in the class.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J14: personal info, masked, and the ID validity (start date and term) sent to the gateway and stored. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @After
    public void restore() {
        // The server lives for the whole class, so the dates written by the submit are cleared
        // here, and u1002 starts again without a validity.
        JsonObject user = AppHost.server().store().user("u1002");
        user.addProperty("effdate", "");
        user.addProperty("expdate", "");
    }

    @Test
    public void idValidity() {
        AppHost host = SettingTest.settings("13800000004").tap(R.id.ll_person_info_layout).run(Duration.ofSeconds(1));
        // The expected row is built with the app's own masking helpers, so the assertion follows
        // whatever TM produces instead of fixed masked strings.
        String shown = " | " + TM.tmName("赵六") + " | " + TM.tmPhone("13800000004") + " | " + TM.tmIdCard("230105199205054321") + " | 未实名 | 提交";
        assertTrue(host.screen(), host.screen().contains(shown));
        host.tap("提交").run(Duration.ofSeconds(1));
        // Submitting before any date is chosen is refused with this toast.
        assertEquals("身份证有效期不能为空", AppHost.toast());

        host.tap(R.id.ll_user_card_start).run(Duration.ofMillis(300));
        // Wheels come back in tree order; going by the expected 2018-01-01, indexes 0, 1 and 2 of
        // the start dialog are year, month and day.
        List<NumberPicker> wheels = wheels();
        wheels.get(0).setValue(2018);
        wheels.get(1).setValue(1);
        wheels.get(2).setValue(1);
        // The end row opens a term picker; its first wheel set to 1 shows as 十年, so a start of
        // 2018-01-01 gives an end ten years later.
        host.tap("确定").tap(R.id.ll_user_card_end).run(Duration.ofMillis(300));
        wheels().get(0).setValue(1);
        host.tap("确定").run(Duration.ofSeconds(5)); // past the app's guard against double taps (800 ms)
        assertTrue(host.screen(), host.screen().contains("| 2018-01-01 | 十年 |"));
        host.tap("提交").run(Duration.ofSeconds(3));

        assertEquals("修改成功", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof SettingActivity);
        JsonObject stored = AppHost.server().store().user("u1002");
        // Start 20180101 plus the ten-year term gives the stored 20280101 below.
        assertEquals("20180101", stored.get("effdate").getAsString());
        assertEquals("20280101", stored.get("expdate").getAsString());
        assertEquals("20180101", UserHelper.getUserLoginModel().effdate);
        host.tap(R.id.ll_person_info_layout).run(Duration.ofSeconds(1));
        // Once the validity is set, reopening the info page no longer offers submission.
        assertFalse(host.screen(), host.activity().findViewById(R.id.btn_commit).isShown());
    }

    /** The wheels of the picker dialog on top. */
    private static List<NumberPicker> wheels() {
        List<View> windows = AppHost.windows();
        List<NumberPicker> found = new ArrayList<>();
        // The last window is the most recently added one, the picker dialog that is open.
        collect(windows.get(windows.size() - 1), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        // Depth first: a NumberPicker is taken without descending into it, so its own inner views
        // are never scanned.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
