package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** J27: the voice search of the home page's voice icon: hold to speak, the recognised text fills the box and is searched. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceSearchTest.Microphone.class)
public class VoiceSearchTest {

    /**
     * The phone's microphone (Robolectric's recorder writes nothing): a stopped recording leaves at
     * its output path an AMR-NB file of one silent frame per 20 ms recorded.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            byte[] frames = new byte[(int) ((SystemClock.uptimeMillis() - started) / 20)];
            Arrays.fill(frames, (byte) 0x7C);
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                out.write(frames);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
        System.setProperty("ecity.speech.text", "社保卡补换。"); // what the recogniser hears
    }

    @After
    public void quiet() {
        System.clearProperty("ecity.speech.text");
    }

    /** The press-and-hold view of the speech popup (popups' decor views stop findViewById). */
    static View find(View view) {
        if (view.getId() == R.id.gif_view) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void holdToSpeak() {
        AppHost host = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), SearchManagerActivity.class)
                .putExtra("isVoice", true).putExtra("from", "search_home")); // as the home page's voice icon opens it
        host.run(Duration.ofSeconds(1)).allow().run(Duration.ofSeconds(1));
        View gif = find(AppHost.windows().get(AppHost.windows().size() - 1)); // the popup on top
        long now = SystemClock.uptimeMillis();
        gif.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.run(Duration.ofSeconds(2));
        gif.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        host.run(Duration.ofSeconds(3));

        assertEquals("社保卡补换", ((TextView) host.activity().findViewById(R.id.et_search_content)).getText().toString());
        assertEquals(1, SearchTest.results(host).getCount());
        assertEquals("社保卡补换;", SearchTest.history(host));
        assertFalse(gif.isShown()); // the popup closes
    }
}
