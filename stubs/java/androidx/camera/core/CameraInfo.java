// Stand-in for androidx.camera.core.CameraInfo (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** What a bound camera has: its torch state (0 off, 1 on) and whether it has a flash unit. */
public interface CameraInfo {
    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
