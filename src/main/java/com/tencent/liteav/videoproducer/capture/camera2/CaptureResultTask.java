/*
 * Runnable that binds a CaptureCallback to a TotalCaptureResult and its CaptureRequest. Its run
 * passes all three to CaptureCallback.access$5800, with the result before the request.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class CaptureResultTask implements Runnable {

    private final CaptureCallback owner;

    private final TotalCaptureResult result;
    private final CaptureRequest    request;

    private CaptureResultTask(CaptureCallback owner, TotalCaptureResult result, CaptureRequest request) {
        this.owner = owner;
        this.result = result;
        this.request = request;
    }

    /**
     * The fields are final and set only here, so every run of one instance reuses the same three
     * objects.
     */
    public static Runnable create(CaptureCallback owner, TotalCaptureResult result, CaptureRequest request) {
        return new CaptureResultTask(owner, result, request);
    }

    @Override
    public void run() {
        CaptureCallback.access$5800(owner, result, request);
    }
}
