package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Stand-in for the closed video SDK's camera2 capture callback (a device): it keeps the request in
 * flight and the last completed result, as the SDK's posted tasks hand them over.
 */
public class CaptureCallback {
    CaptureRequest pending;
    TotalCaptureResult lastResult;

    static void access$5700(CaptureCallback owner, CaptureRequest request) {
        owner.pending = request;
    }

    static void access$5800(CaptureCallback owner, TotalCaptureResult result, CaptureRequest request) {
        if (owner.pending == request) owner.pending = null;
        owner.lastResult = result;
    }
}
