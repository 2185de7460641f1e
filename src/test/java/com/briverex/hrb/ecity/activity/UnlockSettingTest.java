/*
 * Runs a logged-in user's unlock settings from start to end through AppHost. It turns on
 * protection at start, switches fingerprint on after a simulated scan, and sets a pattern by
 * drawing it twice. It then starts the app anew, where the pattern check refuses a wrong pattern,
 * offers SMS login, and accepts the right pattern to reach MainActivity. The draw helper turns
 * cell indexes into touch events on the pattern view.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.patternlock.PatternCheckingActivity;
import com.briverex.hrb.ecity.views.patternlock.PatternSettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * J24: unlock settings (protect at start, the fingerprint switch after a scan, a pattern drawn twice); the
 * pattern is asked for at the next start, where a wrong one is refused and SMS login is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockSettingTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void patternAskedAtNextStart() {
        AppHost host = SettingTest.settings("13800000001").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        host.tap(R.id.rl_unlock_setting).run(Duration.ofSeconds(1)).tap(R.id.ll_app_start);
        // The fingerprint manager's Robolectric shadow is set up before v_set_finger is tapped, so
        // the screen finds a sensor with one enrolled finger when the switch is used.
        ShadowFingerprintManager finger = Shadow.extract(host.activity().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1); // the device's sensor, with a finger enrolled
        host.tap(R.id.v_set_finger).run(Duration.ofSeconds(1));
        // Delivers a successful scan to the screen's callback; the run after it lets the switch
        // update before it is checked.
        finger.authenticationSucceeds();
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), ((Switch) host.activity().findViewById(R.id.sw_set_finger)).isChecked());

        host.tap(R.id.v_set_pattern).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof PatternSettingActivity);
        // Cells 0, 1, 2 and 5 are the top row and then the middle-right cell. The first draw
        // brings the "draw the pattern again" prompt, and the second, identical draw confirms it.
        draw(host, R.id.pattern_locker_view, 0, 1, 2, 5);
        assertTrue(host.screen(), host.screen().contains("请再次绘制解锁图案"));
        draw(host, R.id.pattern_locker_view, 0, 1, 2, 5);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), ((Switch) host.activity().findViewById(R.id.sw_set_pattern)).isChecked());

        // A new AppHost stands for the next start of the app; tv_enter_app is tapped after a short
        // run.
        AppHost next = new AppHost().launch().run(Duration.ofMillis(200)).tap(R.id.tv_enter_app).run(Duration.ofSeconds(3));
        assertTrue(next.screen(), next.activity() instanceof PatternCheckingActivity);
        // Only three of the four cells are drawn, so this is a wrong pattern, refused with four
        // tries left.
        draw(next, R.id.patternLockerView, 0, 1, 2);
        assertTrue(next.screen(), next.screen().contains("图案错误，还剩4次机会"));
        // Taps by text: "other ways to log in", then "SMS login".
        next.tap("其他方式登录").run(Duration.ofSeconds(1)).tap("短信登录").run(Duration.ofSeconds(1));
        assertTrue(next.screen(), next.activity() instanceof LoginActivity);
        // Finishing the login page brings back the pattern check beneath it, and its locker view
        // takes the full, correct pattern.
        next.activity().finish();
        draw(next.run(Duration.ofSeconds(1)), R.id.patternLockerView, 0, 1, 2, 5);
        next.run(Duration.ofSeconds(2));
        assertTrue(next.screen(), next.activity() instanceof MainActivity);
    }

    /** Draws through the given cells (0-8, row by row) of the pattern view as a finger does. */
    static void draw(AppHost host, int lockerId, int... cells) {
        View locker = host.activity().findViewById(lockerId);
        // side is the smaller of width and height, so the 3×3 grid is a centred square and cell is
        // a third of it. For a 900×1200 view, side is 900, cell is 300, left is 0 and top is 150.
        // Cell 5 (column 2, row 1) is then touched at x 750, y 600.
        float side = Math.min(locker.getWidth(), locker.getHeight()), cell = side / 3;
        float left = (locker.getWidth() - side) / 2, top = (locker.getHeight() - side) / 2;
        // The loop makes one pass more than there are cells. For 0,1,2,5 it sends DOWN@0, MOVE@1,
        // MOVE@2, MOVE@5 and UP@5, because the extra pass clamps to the last cell. At least one
        // cell is needed.
        for (int i = 0; i <= cells.length; i++) {
            int at = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            locker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + (at % 3 + 0.5f) * cell, top + (at / 3 + 0.5f) * cell, 0));
        }
    }
}
