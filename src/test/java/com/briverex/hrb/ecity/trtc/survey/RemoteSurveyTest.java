/*
 * Logs a user in by saving the server's public view of that user, then opens the survey list
 * through the remoteMeeting event. It checks that the list shows the user's meeting with its time
 * and number, and shows neither the other meeting nor the empty-list text. Joining by the meeting
 * number must enter the room screen and record exactly one visit on the server, carrying the user
 * and a place. Finishing the room activity must then add an exit time to that same visit. Unlike
 * the tab tests, this test performs its fresh install inside the test method.
 */
package com.briverex.hrb.ecity.trtc.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.google.gson.JsonObject;
import com.tencent.cloud.tuikit.roomkit.view.activity.RoomMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import ecityserver.GuideEndpoints;
import ecityserver.Store;

/**
 * J46: the survey list (event remoteMeeting) shows the logged-in user's meetings from the server;
 * joining one by its number records the entry with the place and enters its room; leaving the room
 * records the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSurveyTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void listJoinByNumberAndLeave() {
        AppHost.freshInstall();
        // The login model is written straight into storage, with no login event, so the app starts
        // already logged in.
        UserHelper.saveUserLoginModel(Store.publicView(AppHost.server().store().user("u1001")).toString());
        AppHost host = new AppHost().launch().run(Duration.ofSeconds(1));
        Go.goEventClick(host.activity(), "remoteMeeting", null);
        String list = host.run(Duration.ofSeconds(2)).screen();
        assertTrue(list, list.startsWith("SurveyRecordListActivity") && list.contains("张三") && list.contains("食品经营许可现场核查")
                && list.contains("2026-12-22 14:00-2026-12-22 15:30") && list.contains("731024"));
        // The other meeting on the server must not appear, and the list must not be empty.
        assertFalse(list, list.contains("药品零售企业许可现场检查") || list.contains("暂无记录"));

        // The first tap opens the number entry; the second tap, after the number is typed, joins
        // the meeting.
        host.tap("加入会议").run(Duration.ofSeconds(1)).enter(R.id.etMeetingNum, "731024").tap("加入会议").run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.activity() instanceof RoomMainActivity && host.screen().contains("房间号：731024"));
        // Visits are looked up by meeting number, and exactly one means a single entry was
        // recorded.
        List<JsonObject> visits = GuideEndpoints.visits("731024");
        assertEquals(1, visits.size());
        assertEquals("u1001", visits.get(0).get("userId").getAsString());
        assertTrue(visits.get(0).toString(), visits.get(0).get("place").toString().contains("道里区"));

        host.activity().finish();
        host.run(Duration.ofSeconds(2));
        // Re-read after leaving, because the exit time is added to the same visit.
        assertTrue(GuideEndpoints.visits("731024").get(0).toString(), GuideEndpoints.visits("731024").get(0).has("outTime"));
    }
}
