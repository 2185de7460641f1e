/*
 * Follows one remote guide from start to evaluated end, as user u1002, against the shared server
 * and its guide endpoints. GuideHelper.startGuide creates the guide on the server, and its
 * callback yields the id, agent and group that the openNative startGuide call then needs. The test
 * then goes chat, floating button, chat again, video room, end, evaluation, asserting the screen
 * after each step. Server state is read through GuideEndpoints: the record's welcome, status and
 * evaluation fields, and the messages sent to the agent.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.trtc.guide.GuideHelper;
import com.briverex.hrb.ecity.trtc.guide.StartGuideParamsModel;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.globalFloatingBtn.GlobalFloatButton;
import com.google.gson.JsonObject;
import com.tencent.cloud.tuikit.roomkit.view.activity.RoomMainActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ecityserver.GuideEndpoints;
import ecityserver.Store;

/**
 * J47: a guide started from a page (openNative "startGuide") joins its group chat and gets the
 * agent's welcome; leaving the chat shows the floating button, which opens the chat again; the chat's
 * video action enters the guide's room (StartRoomEvent); ending it offers the evaluation, whose
 * submit records the evaluation and the end and tells the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteGuideTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void startRoomFloatingButtonEndEvaluate() throws Exception {
        // Done inside the test rather than in a @Before, so the install is fresh before the login
        // model is saved.
        AppHost.freshInstall();
        UserHelper.saveUserLoginModel(Store.publicView(AppHost.server().store().user("u1002")).toString());
        H5Page page = new H5Page();
        AppHost host = page.host;
        // the page starts the guide on the server (the request of GuideHelper.startGuide) and hands its record to the app
        StartGuideParamsModel params = new StartGuideParamsModel();
        params.clientUserId = "u1002";
        params.clientUserName = "赵六";
        params.deptId = "82303776-2283-45EA-B123-E183696D15E0";
        params.itemId = "A09F34C9-30C1-40FA-BE16-9839A0653A15";
        // Filled by the callback in the order id, sysUserId, sysUserName, groupId; an array lets
        // the anonymous listener write values the test reads after.
        String[] guide = new String[4];
        GuideHelper.startGuide(page.activity, params, "false", new GuideHelper.StartGuideCompleteListener() {
            @Override
            public void onStartGuideSuccess(String id, String sysUserId, String sysUserName, String groupId) {
                guide[0] = id;
                guide[1] = sysUserId;
                guide[2] = sysUserName;
                guide[3] = groupId;
            }

            @Override
            public void onStartGuideFail(String msg) {
                // Any start failure fails the test at once with the server's message.
                fail(msg);
            }
        });
        // The start shows a dialog confirmed with 确定, and only after that run has the callback
        // filled guide.
        host.run(Duration.ofSeconds(1)).tap("确定").run(Duration.ofMillis(300));
        assertEquals("s3001", guide[1]);
        String id = guide[0];
        // Passes the callback's values on unchanged, so the app joins the group the server
        // created.
        JSONObject arg = new JSONObject().put("method", "startGuide").put("isAppointment", "false")
                .put("id", id).put("sysUserId", guide[1]).put("sysUserName", guide[2]).put("groupId", guide[3]);
        assertEquals("true", page.call("OpenNativePlugin", "openNative", arg).json().getString("result"));
        host.run(Duration.ofSeconds(2));
        // The chat must show the guide's group, the server record must have a welcome, and the
        // agent must have been sent the message listed.
        assertTrue(host.screen(), host.activity() instanceof TUIGroupChatActivity && host.screen().contains("群组：" + guide[3]));
        assertTrue(GuideEndpoints.guide(id).has("welcome"));
        assertTrue(GuideEndpoints.agentMessages().toString(), GuideEndpoints.agentMessages().toString().contains("{\"toUserId\":\"s3001\",\"msgContent\":\"$$\"}"));

        // Leaving the chat goes back to the page with the floating button shown; tapping it
        // reopens the chat and hides the button.
        host.activity().finish();
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() == page.activity && GlobalFloatButton.getInstance().isShown());
        host.tap("导办").run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.activity() instanceof TUIGroupChatActivity && !GlobalFloatButton.getInstance().isShown());

        // The chat's video action and its confirm must enter the room whose number the server
        // stored in the record as roomString.
        host.tap("视频导办").run(Duration.ofSeconds(1)).tap("进入").run(Duration.ofSeconds(2));
        // Kept and read again after the evaluation for the end status and evaluation fields.
        JsonObject record = GuideEndpoints.guide(id);
        assertTrue(host.screen(), host.activity() instanceof RoomMainActivity && host.screen().contains("房间号：" + record.get("roomString").getAsString()));
        host.activity().finish();
        host.run(Duration.ofSeconds(1));

        // Ends the guide, confirms with rl_yes and submits the evaluation; 3 s allows the end and
        // evaluation requests to finish.
        host.tap("结束导办").run(Duration.ofSeconds(1)).tap(R.id.rl_yes).tap("提交").run(Duration.ofSeconds(3));
        // The end is recorded as started by the client with an evaluation, and the agent is told,
        // with the record id in the message.
        assertEquals("END", record.get("status").getAsString());
        assertEquals("CLIENT", record.get("overSide").getAsString());
        assertEquals(1, record.get("evaluateStatus").getAsInt());
        assertTrue(GuideEndpoints.agentMessages().toString(), GuideEndpoints.agentMessages().toString().contains("当前客户发起结束导办请求${\\\"recordId\\\":\\\"" + id));
        // The flow ends back on the page with no floating button.
        assertTrue(host.screen(), host.activity() == page.activity);
        assertFalse(GlobalFloatButton.getInstance().isShown());
    }
}
