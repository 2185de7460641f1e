// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view), which no registry here serves.
// Only the view type that layouts and zxing-lite's CaptureActivity look up: a plain container on
// which the camera preview would be shown, and the surface it gives a Preview.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** The area of a scan screen where the camera preview goes. */
public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The surface a Preview draws the camera's picture on. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
