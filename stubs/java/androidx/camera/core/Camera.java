// Stand-in for androidx.camera.core.Camera (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

/** A camera bound to a lifecycle. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
