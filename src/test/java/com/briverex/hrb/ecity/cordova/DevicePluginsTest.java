/*
 * Drives the voice, location and face-scan plugins as a page calls them, each test on its own
 * newly opened H5Page. The voice test records with startVoice and stopVoice, checks the WAV file
 * left in the app's files folder, then plays, stops and replays it through the MediaPlayer that
 * AudioUtil.INSTANCE holds. The location test fixes the position through the ecity.location system
 * property, checks getDistance against a worked figure, then switches the phone's location
 * providers off. The face test logs a user in and gives the camera that user's face.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.util.Base64;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.cordova.plugins.utils.AudioUtil;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import ecityserver.Store;

/** J42: VoicePlugin, LocationPlugin and CardMsgByOcrPlugin as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {

    /**
     * Runs once for the class; the pages load from this server's address.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Each test starts from a new install.
     */
    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void voice() throws Exception {
        H5Page page = new H5Page();
        H5Page.Replies start = page.call("VoicePlugin", "startVoice");
        // startVoice waits on the microphone permission; allow() answers it, and one second of
        // running lets the recorder gather samples before the start reply is read.
        page.host.allow().run(Duration.ofSeconds(1));
        assertEquals("true", start.json().getString("result"));
        // stopVoice replies with the path of the finished recording in audioPath.
        String path = page.call("VoicePlugin", "stopVoice").json().getString("audioPath");
        File wav = new File(path);
        assertEquals(page.activity.getFilesDir(), wav.getParentFile());
        // A WAV file opens with the four bytes RIFF, so reading them confirms a header was
        // written.
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            byte[] riff = new byte[4];
            in.readFully(riff);
            assertEquals("RIFF", new String(riff));
            assertTrue(wav.length() > 44); // the header, then the samples
        }

        // Robolectric's MediaPlayer only plays sources it has been told about, so the recording's
        // path is registered with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertEquals("true", page.call("VoicePlugin", "playVoice", path).json().getString("result"));
        assertTrue(AudioUtil.INSTANCE.getMediaPlayer().isPlaying());
        // With the emulated state rules, stop followed by play on the same path fails unless the
        // plugin resets and prepares the player again, as a phone's player demands.
        shadowOf(AudioUtil.INSTANCE.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a phone's player
        page.call("VoicePlugin", "stopPlayVoice");
        assertFalse(AudioUtil.INSTANCE.getMediaPlayer().isPlaying());
        assertEquals("true", page.call("VoicePlugin", "playVoice", path).json().getString("result")); // played again
        assertTrue(AudioUtil.INSTANCE.getMediaPlayer().isPlaying());
        // An empty path is refused with a msg reply and no playback.
        assertEquals("音频路径不能为空", page.call("VoicePlugin", "playVoice", "").json().getString("msg"));

        // openVoicePermission's reply waits on the permission prompt that allow() answers.
        H5Page.Replies permission = page.call("VoicePlugin", "openVoicePermission");
        page.host.allow();
        assertEquals("true", permission.json().getString("result"));

        page.call("VoicePlugin", "startVoice");
        page.host.allow().run(Duration.ofSeconds(1));
        // stopVoiceWithBase64 puts the recording's bytes, not its path, into audioPath, Base64
        // encoded without line breaks.
        byte[] recorded = Base64.decode(page.call("VoicePlugin", "stopVoiceWithBase64").json().getString("audioPath"), Base64.NO_WRAP);
        assertEquals("RIFF", new String(recorded, 0, 4));
        // The byte count matching the file at AudioUtil's save path ties this reply to the second
        // recording rather than the first.
        assertEquals(new File(AudioUtil.INSTANCE.getRecorderSavePath()).length(), recorded.length); // the new recording
    }

    @Test
    public void location() throws Exception {
        // Fixes the position the location code reports, as latitude,longitude; it is cleared in
        // finally so later tests see no fixed position.
        System.setProperty("ecity.location", "45.7601,126.6412");
        try {
            H5Page page = new H5Page();
            H5Page.Replies located = page.call("LocationPlugin", "getLocation");
            page.host.allow();
            // await runs the app in 100 ms steps, at most 50 of them, until the location reply
            // arrives.
            JSONObject here = page.await(located).json();
            assertEquals(45.7601, here.getDouble("latitude"), 0);
            assertEquals(126.6412, here.getDouble("longitude"), 0);
            assertEquals("哈尔滨市", here.getString("cityName"));

            // getDistance takes the target as a single "lat,lng" string.
            H5Page.Replies distance = page.call("LocationPlugin", "getDistance", "45.7700,126.6500");
            page.host.allow();
            page.await(distance);
            // the target is given in GCJ-02: in Baidu's BD-09, as the located point, it is about
            // (45.77567, 126.65663), 2105 m from (45.7601, 126.6412) by the haversine formula
            assertEquals(2105, new JSONObject(distance.results.get(0).getMessage()).getDouble("data"), 20);
            // getDistance sends two replies, the distance first and kept open, then the location;
            // Replies keeps a later reply only when the one before kept the callback, so both are
            // in results in that order.
            assertEquals(45.7601, new JSONObject(distance.results.get(1).getMessage()).getDouble("latitude"), 0); // then the location
            // A target with no comma and no longitude gets a msg reply about the parameter format.
            assertEquals("参数格式不正确", page.call("LocationPlugin", "getDistance", "45.77").json().getString("msg"));

            // with the phone's location services off the page is told so, not left waiting
            LocationManager locationManager = (LocationManager) page.activity.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            // With both the GPS and network providers off, getLocation has to reply with a msg
            // rather than wait for a fix.
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            H5Page.Replies off = page.call("LocationPlugin", "getLocation");
            page.host.allow();
            assertEquals("开启位置服务后方可进行定位", page.await(off).json().getString("msg"));
        } finally {
            System.clearProperty("ecity.location");
        }
    }

    @Test
    public void face() throws Exception {
        H5Page page = new H5Page();
        // With no user logged in, scanHumanFace replies at once with a not-logged-in msg.
        assertEquals("未登录", page.call("CardMsgByOcrPlugin", "scanHumanFace").json().getString("msg"));
        // The server's public view of user u1001 is saved as the login model, then the camera is
        // set to give that same user's face.
        UserHelper.saveUserLoginModel(Store.publicView(AppHost.server().store().user("u1001")).toString());
        AppHost.camera("u1001");
        JSONObject own = page.await(page.call("CardMsgByOcrPlugin", "scanHumanFace")).json(); // the user's own name, ID and face
        assertEquals("true", own.getString("result"));
        // The score is compared exactly: 100 for the logged-in user's own name, ID and face.
        assertEquals(100, own.getDouble("liveRate"), 0);
        // scanHumanFaceByNameId checks a name and ID number that the page supplies instead of the
        // logged-in user's.
        JSONObject other = page.await(page.call("CardMsgByOcrPlugin", "scanHumanFaceByNameId", "张四", "230102199001011234")).json();
        assertEquals(0, other.getDouble("liveRate"), 0); // the name is not the ID's holder's
    }
}
