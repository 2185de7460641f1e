// Stand-in for com.mt.mtloadingmanager.LoadingManager (MTLoadingManager), which no registry here
// serves: shows and hides a loading dialog with a message.
package com.mt.mtloadingmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A non-cancelable dialog with a spinner and a message. */
public class LoadingManager {
    private final Context context;
    private Dialog dialog;

    public LoadingManager(Context context) {
        this.context = context;
    }

    public void show(String message) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
        }
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);
        dialog.setContentView(content);
        dialog.show();
    }

    /** Closes the dialog, then tells the listener (may be null). */
    public void hide(OnDialogDismissedListener listener) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (listener != null) listener.onDismissed();
    }

    public interface OnDialogDismissedListener {
        void onDismissed();
    }
}
