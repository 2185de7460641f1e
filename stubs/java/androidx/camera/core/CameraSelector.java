// Stand-in for androidx.camera.core.CameraSelector (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

/** Which camera to bind (the phone's default one). */
public final class CameraSelector {
    /** The camera on the screen's side, as a face scan uses. */
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
