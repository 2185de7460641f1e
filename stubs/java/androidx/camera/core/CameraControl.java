// Stand-in for androidx.camera.core.CameraControl (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera. */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
