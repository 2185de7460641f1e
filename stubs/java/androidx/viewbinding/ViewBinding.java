// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime of androidx.databinding),
// which no registry here serves: the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one layout: its root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
