// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view), which no registry here serves.
// Only the view type that layouts and zxing-lite's CaptureActivity look up: a plain container on
// which the camera preview would be shown.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of a scan screen where the camera preview goes. */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
