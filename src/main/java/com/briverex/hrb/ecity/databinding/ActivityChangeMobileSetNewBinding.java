/*
 * Binds the activity_change_mobile_set_new layout, a LinearLayout root with six required children:
 * a Button, an EditText, three LinearLayouts and a TextView. bind finds them by id in declaration
 * order and returns a binding whose public fields point at them. If a view is not found, bind
 * throws a NullPointerException carrying the resource name of the first one missing. The inflate
 * overloads only create the tree and delegate to bind, so both paths share the same checks.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityChangeMobileSetNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final LinearLayout llAccountSecurityLayout;

  @NonNull
  public final LinearLayout llResetBtn;

  @NonNull
  public final LinearLayout llResetLayout;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private and called only from bind after all six lookups succeed, so none of its arguments can
   * be null.
   */
  private ActivityChangeMobileSetNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull EditText etPhoneNum,
      @NonNull LinearLayout llAccountSecurityLayout, @NonNull LinearLayout llResetBtn,
      @NonNull LinearLayout llResetLayout, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etPhoneNum = etPhoneNum;
    this.llAccountSecurityLayout = llAccountSecurityLayout;
    this.llResetBtn = llResetBtn;
    this.llResetLayout = llResetLayout;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileSetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileSetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_mobile_set_new, parent, false);
    // When this is true, parent must be non-null. The root is added after inflation, so bind still
    // works on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileSetNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With et_phone_num and tv_phone both missing, bind reports et_phone_num, the earlier of the
      // two in this sequence.
      id = R.id.bt_next;
      Button btNext = rootView.findViewById(R.id.bt_next);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = rootView.findViewById(R.id.et_phone_num);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_account_security_layout;
      LinearLayout llAccountSecurityLayout = rootView.findViewById(R.id.ll_account_security_layout);
      if (llAccountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.ll_reset_btn;
      LinearLayout llResetBtn = rootView.findViewById(R.id.ll_reset_btn);
      if (llResetBtn == null) {
        break missingId;
      }

      id = R.id.ll_reset_layout;
      LinearLayout llResetLayout = rootView.findViewById(R.id.ll_reset_layout);
      if (llResetLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityChangeMobileSetNewBinding((LinearLayout) rootView, btNext, etPhoneNum,
          llAccountSecurityLayout, llResetBtn, llResetLayout, tvPhone);
    }
    // getResourceName turns the numeric id back into a readable name for the message and is called
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
