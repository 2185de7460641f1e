// Stand-in for com.wei.android.lib.fingerprintidentify.base.BaseFingerprint (FingerprintIdentify),
// which no registry here serves: the results of a fingerprint check.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {
        void onSucceed();

        /** A finger did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** The check ended without a match (tries used up, sensor error, or the device locked it). */
        void onFailed(boolean isDeviceLocked);

        /** The sensor is locked out by the device, so no check could start. */
        void onStartFailedByDeviceLocked();
    }
}
