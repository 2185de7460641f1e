/*
 * Binds the activity_room_kit layout, whose LinearLayout root holds nine Buttons and one EditText.
 * The inflate overloads create the view tree and hand it to bind. bind checks all ten ids in
 * declaration order and builds the holder only when every one resolves. Otherwise it throws an
 * exception that names the first missing id.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityRoomKitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires. The public fields
   * hold the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCreate;

  @NonNull
  public final Button btCreateGroup;

  @NonNull
  public final Button btEnter;

  @NonNull
  public final Button btGuide;

  @NonNull
  public final Button btGuide2;

  @NonNull
  public final Button btGuide3;

  @NonNull
  public final Button btSign;

  @NonNull
  public final Button btSurvey;

  @NonNull
  public final Button btnRoomkitLogin;

  @NonNull
  public final EditText et;

  /**
   * Private, so bind is the only way to get an instance, and that guarantees all ten child fields
   * are non-null.
   */
  private ActivityRoomKitBinding(@NonNull LinearLayout rootView, @NonNull Button btCreate,
      @NonNull Button btCreateGroup, @NonNull Button btEnter, @NonNull Button btGuide,
      @NonNull Button btGuide2, @NonNull Button btGuide3, @NonNull Button btSign,
      @NonNull Button btSurvey, @NonNull Button btnRoomkitLogin, @NonNull EditText et) {
    this.rootView = rootView;
    this.btCreate = btCreate;
    this.btCreateGroup = btCreateGroup;
    this.btEnter = btEnter;
    this.btGuide = btGuide;
    this.btGuide2 = btGuide2;
    this.btGuide3 = btGuide3;
    this.btSign = btSign;
    this.btSurvey = btSurvey;
    this.btnRoomkitLogin = btnRoomkitLogin;
    this.et = et;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomKitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root itself. With true, inflate
    // would return the parent instead, and bind would then cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.activity_room_kit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomKitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bt_create;
      Button btCreate = rootView.findViewById(id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.bt_create_group;
      Button btCreateGroup = rootView.findViewById(id);
      if (btCreateGroup == null) {
        break missingId;
      }

      id = R.id.bt_enter;
      Button btEnter = rootView.findViewById(id);
      if (btEnter == null) {
        break missingId;
      }

      id = R.id.bt_guide;
      Button btGuide = rootView.findViewById(id);
      if (btGuide == null) {
        break missingId;
      }

      id = R.id.bt_guide_2;
      Button btGuide2 = rootView.findViewById(id);
      if (btGuide2 == null) {
        break missingId;
      }

      id = R.id.bt_guide_3;
      Button btGuide3 = rootView.findViewById(id);
      if (btGuide3 == null) {
        break missingId;
      }

      id = R.id.bt_sign;
      Button btSign = rootView.findViewById(id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.bt_survey;
      Button btSurvey = rootView.findViewById(id);
      if (btSurvey == null) {
        break missingId;
      }

      id = R.id.btn_roomkit_login;
      Button btnRoomkitLogin = rootView.findViewById(id);
      if (btnRoomkitLogin == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast fails with ClassCastException only if
      // the layout's top element is not a LinearLayout.
      return new ActivityRoomKitBinding((LinearLayout) rootView, btCreate, btCreateGroup, btEnter,
          btGuide, btGuide2, btGuide3, btSign, btSurvey, btnRoomkitLogin, et);
    }
    // For example, if the layout lacked both bt_guide_2 and bt_sign, the checks stop at bt_guide_2
    // and the message names it. bt_sign is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
