/*
 * Holds typed references to the views of the pattern-checking screen so callers do not repeat
 * lookups. Both inflate overloads build the view tree from the layout and pass its root to bind.
 * bind looks up seven views by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. Only when all seven exist does bind cast the root to RelativeLayout and
 * wrap everything in one instance whose public fields are final and non-null. getRoot then returns
 * that same root view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.briverex.hrb.ecity.R;

public final class ActivitySettingPatternCheckingBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, after bind has cast it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFingerLayout;

  @NonNull
  public final LinearLayout llUserLayout;

  @NonNull
  public final PatternIndicatorView patternIndicatorView;

  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ActivitySettingPatternCheckingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFingerLayout, @NonNull LinearLayout llUserLayout,
      @NonNull PatternIndicatorView patternIndicatorView,
      @NonNull PatternLockerView patternLockerView, @NonNull TextView textMsg,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.llFingerLayout = llFingerLayout;
    this.llUserLayout = llUserLayout;
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockerView = patternLockerView;
    this.textMsg = textMsg;
    this.tvOtherLogin = tvOtherLogin;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPatternCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without a container's layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPatternCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent, if any, only supplies layout parameters. inflate then
    // returns the layout's own root rather than the parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_setting_pattern_checking, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPatternCheckingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so when several views are absent the error names the
    // first one in this sequence.
    missingId: {
      id = R.id.ll_finger_layout;
      // findViewById searches the root and its descendants. If the view found is not a
      // LinearLayout, the assignment throws ClassCastException instead of breaking out.
      LinearLayout llFingerLayout = rootView.findViewById(id);
      if (llFingerLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_layout;
      LinearLayout llUserLayout = rootView.findViewById(id);
      if (llUserLayout == null) {
        break missingId;
      }

      // These IDs differ from the pattern_indicator_view and pattern_locker_view IDs used by the
      // pattern-setting binding.
      id = R.id.patternIndicatorView;
      PatternIndicatorView patternIndicatorView = rootView.findViewById(id);
      if (patternIndicatorView == null) {
        break missingId;
      }

      id = R.id.patternLockerView;
      PatternLockerView patternLockerView = rootView.findViewById(id);
      if (patternLockerView == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new ActivitySettingPatternCheckingBinding((RelativeLayout) rootView, llFingerLayout,
          llUserLayout, patternIndicatorView, patternLockerView, textMsg, tvOtherLogin,
          tvUserPhone);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. Its full
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
