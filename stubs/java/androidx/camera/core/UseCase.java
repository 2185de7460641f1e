// Stand-in for androidx.camera.core.UseCase (CameraX camera-core), which no registry here serves.
package androidx.camera.core;

/** What a camera is bound for: a preview or an image analysis. */
public abstract class UseCase {
}
