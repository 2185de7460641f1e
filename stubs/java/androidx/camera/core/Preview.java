// Stand-in for androidx.camera.core.Preview (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

/** The preview use case: shows the camera's picture on a surface. */
public final class Preview extends UseCase {
    /** Where the preview is drawn (a PreviewView). */
    public interface SurfaceProvider {
    }

    /** The stand-in camera draws no picture. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
