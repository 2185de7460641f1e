// Stand-in for com.wei.android.lib.fingerprintidentify.FingerprintIdentify (FingerprintIdentify),
// which no registry here serves: a device stand-in on the platform FingerprintManager.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/** Reports the device's fingerprint state and checks a finger, with a limited number of tries. */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final Context context;
    /** Kept as asked; this stand-in has no vendor SDK for Android 5 sensors, only the platform one of Android 6+. */
    private boolean supportAndroidL;
    private FingerprintManager manager;
    private CancellationSignal cancellationSignal;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
        this.supportAndroidL = supportAndroidL;
    }

    public void init() {
        // Below Android 6 the manager stays null, so isHardwareEnable and isRegisteredFingerprint
        // both give false and startIdentify reports onFailed(false) at once, whatever
        // setSupportAndroidL was given; the library instead tries the Samsung and MeiZu SDKs on
        // those devices when that flag is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = context.getSystemService(FingerprintManager.class);
        }
    }

    public boolean isHardwareEnable() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        cancelIdentify();
        if (!isHardwareEnable() || !isRegisteredFingerprint()) {
            listener.onFailed(false);
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            private int failedTimes;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (!signal.isCanceled()) listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                if (signal.isCanceled()) return;
                failedTimes++;
                if (failedTimes >= maxAvailableTimes) {
                    signal.cancel();
                    listener.onFailed(false);
                } else {
                    listener.onNotMatch(maxAvailableTimes - failedTimes);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error after our own cancel is only the end of that check.
                if (signal.isCanceled()) return;
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                if (locked && failedTimes == 0) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(locked);
                }
            }
        }, null);
    }

    public void cancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
