// Stand-in for androidx.camera.core.ImageProxy (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** A camera frame: its format, size and planes (the first holds the luminance). */
public interface ImageProxy extends AutoCloseable {
    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();

        /** Bytes from one row's start to the next's. */
        int getRowStride();
    }
}
