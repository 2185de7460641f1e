/*
 * Runnable that holds one CaptureCallback and one CaptureRequest, so running it later calls
 * CaptureCallback.access$5700 with that same pair.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import android.hardware.camera2.CaptureRequest;

final class CaptureRequestTask implements Runnable {

    private final CaptureCallback owner;

    private final CaptureRequest request;

    private CaptureRequestTask(CaptureCallback owner, CaptureRequest request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Callers get back the plain Runnable type, never the concrete class.
     */
    public static Runnable create(CaptureCallback owner, CaptureRequest request) {
        return new CaptureRequestTask(owner, request);
    }

    @Override
    public void run() {
        CaptureCallback.access$5700(owner, request);
    }
}
