/*
 * Binds the pattern-setting layout, whose root is a LinearLayout, to a clear button, a pattern
 * indicator, a pattern locker and a message text view. inflate creates the tree and delegates to
 * bind. bind finds the four views in order and throws a NullPointerException naming the first ID
 * it cannot find. Its IDs use underscore names such as pattern_indicator_view and text_msg, so the
 * two pattern bindings look up different IDs for the same widget types.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.briverex.hrb.ecity.R;

public final class ActivitySettingPatternSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final PatternIndicatorView patternIndicatorView;

  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final TextView textMsg;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private ActivitySettingPatternSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClean, @NonNull PatternIndicatorView patternIndicatorView,
      @NonNull PatternLockerView patternLockerView, @NonNull TextView textMsg) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockerView = patternLockerView;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPatternSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPatternSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent inform only the layout parameters, so attaching happens in the
    // next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_pattern_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPatternSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // A null lookup jumps past the return to the error path below, with id holding the failing ID.
    missingId: {
      id = R.id.btn_clean;
      // A view under this ID that is not a Button throws ClassCastException at this assignment,
      // not through the missing-ID path.
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.pattern_indicator_view;
      PatternIndicatorView patternIndicatorView = rootView.findViewById(id);
      if (patternIndicatorView == null) {
        break missingId;
      }

      id = R.id.pattern_locker_view;
      PatternLockerView patternLockerView = rootView.findViewById(id);
      if (patternLockerView == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivitySettingPatternSettingBinding((LinearLayout) rootView, btnClean,
          patternIndicatorView, patternLockerView, textMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the clear button is absent, the message ends with a name of the form
    // package:id/btn_clean.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
