/*
 * Starts a child activity and hands its result to a callback given with that call, so the host
 * activity's onActivityResult is not involved. The constructor looks up a headless fragment under
 * a fixed tag in the activity's support fragment manager and adds one only if none is found. All
 * AvoidOnResult objects built on the same activity therefore share one fragment and its callback
 * table. startForResult passes the intent to that fragment, which picks a request code, stores the
 * callback and starts the activity. When the result comes back, the fragment looks the code up,
 * removes it and calls the callback.
 */
package com.briverex.hrb.ecity.utils.avoidonresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 不经过 Activity.onActivityResult 的 startActivityForResult：由一个无界面的 Fragment 接收结果并回调。
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";
    private final AvoidOnResultFragment fragment;

    public AvoidOnResult(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof AvoidOnResultFragment) {
            fragment = (AvoidOnResultFragment) found;
        } else {
            fragment = new AvoidOnResultFragment();
            // commitNowAllowingStateLoss adds the fragment synchronously, so startForResult works
            // right after construction; it also succeeds after the activity has saved its state,
            // where a plain commit would throw.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class AvoidOnResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        void startForResult(Intent intent, Callback callback) {
            // Each call takes the next code, starting at 1, so several pending requests on this
            // fragment each map to their own callback.
            int requestCode = nextRequestCode++;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            // Removing the entry makes each callback fire at most once; a code with no stored
            // callback finds null and the result is ignored.
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
