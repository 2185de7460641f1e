/*
 * Holds typed references to the views of activity_login under a LinearLayout root. These are two
 * Buttons, a CheckBox, four EditTexts, five LinearLayouts, two RelativeLayouts, a
 * SegmentTabLayout, an ImageView, six TextViews and two plain Views. The inflate overloads produce
 * the view tree and pass it to bind, which looks up 24 ids one after another and only then calls
 * the private constructor with them in field order. Any missing id stops the chain and is reported
 * by its resource name in a NullPointerException, so a holder exists only with all fields filled.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.briverex.hrb.ecity.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as the concrete
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFaceLogin;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbLicence;

  @NonNull
  public final EditText etCheckCode;

  @NonNull
  public final EditText etOneCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final LinearLayout llAliLogin;

  @NonNull
  public final LinearLayout llCodePswdTabLayout;

  @NonNull
  public final LinearLayout llOtherLoginType;

  @NonNull
  public final LinearLayout llP86Layout;

  @NonNull
  public final LinearLayout llWxLogin;

  @NonNull
  public final RelativeLayout rlCheckCodeLayout;

  @NonNull
  public final RelativeLayout rlPhoneLayout;

  @NonNull
  public final SegmentTabLayout tlLoginTab;

  @NonNull
  public final ImageView tvBackBtn;

  @NonNull
  public final TextView tvCheckCodeBtn;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgetPswd;

  @NonNull
  public final TextView tvLicence;

  @NonNull
  public final TextView tvPswdLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Typed as plain View, so only generic View operations such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View vCodeLoginLine;

  @NonNull
  public final View vPswdLoginLine;

  /**
   * Parameters follow field order exactly; since several share a type, two swapped EditTexts or
   * TextViews here would still compile but land in the wrong fields.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btFaceLogin,
      @NonNull Button btLogin, @NonNull CheckBox cbLicence, @NonNull EditText etCheckCode,
      @NonNull EditText etOneCode, @NonNull EditText etPassword, @NonNull EditText etPhoneNum,
      @NonNull LinearLayout llAliLogin, @NonNull LinearLayout llCodePswdTabLayout,
      @NonNull LinearLayout llOtherLoginType, @NonNull LinearLayout llP86Layout,
      @NonNull LinearLayout llWxLogin, @NonNull RelativeLayout rlCheckCodeLayout,
      @NonNull RelativeLayout rlPhoneLayout, @NonNull SegmentTabLayout tlLoginTab,
      @NonNull ImageView tvBackBtn, @NonNull TextView tvCheckCodeBtn, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvForgetPswd, @NonNull TextView tvLicence, @NonNull TextView tvPswdLogin,
      @NonNull TextView tvRegister, @NonNull View vCodeLoginLine, @NonNull View vPswdLoginLine) {
    // Fields are final and set once here, so a holder's references never change; binding a new
    // tree needs a new instance.
    this.rootView = rootView;
    this.btFaceLogin = btFaceLogin;
    this.btLogin = btLogin;
    this.cbLicence = cbLicence;
    this.etCheckCode = etCheckCode;
    this.etOneCode = etOneCode;
    this.etPassword = etPassword;
    this.etPhoneNum = etPhoneNum;
    this.llAliLogin = llAliLogin;
    this.llCodePswdTabLayout = llCodePswdTabLayout;
    this.llOtherLoginType = llOtherLoginType;
    this.llP86Layout = llP86Layout;
    this.llWxLogin = llWxLogin;
    this.rlCheckCodeLayout = rlCheckCodeLayout;
    this.rlPhoneLayout = rlPhoneLayout;
    this.tlLoginTab = tlLoginTab;
    this.tvBackBtn = tvBackBtn;
    this.tvCheckCodeBtn = tvCheckCodeBtn;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPswd = tvForgetPswd;
    this.tvLicence = tvLicence;
    this.tvPswdLogin = tvPswdLogin;
    this.tvRegister = tvRegister;
    this.vCodeLoginLine = vCodeLoginLine;
    this.vPswdLoginLine = vPswdLoginLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout_ attributes are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only to produce matching LayoutParams; attachToRoot false keeps
    // the returned view the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the tree is added once, by this method rather than by the
      // inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are snake_case, as LoginActivity's synthetic views name them: bt_face_login maps to
      // btFaceLogin. Each R.id name here must match the layout exactly.
      id = R.id.bt_face_login;
      Button btFaceLogin = rootView.findViewById(id);
      if (btFaceLogin == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name; when several views are missing, only the
      // first in that order is named, such as bt_face_login before bt_login.
      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_licence;
      CheckBox cbLicence = rootView.findViewById(id);
      if (cbLicence == null) {
        break missingId;
      }

      id = R.id.et_check_code;
      EditText etCheckCode = rootView.findViewById(id);
      if (etCheckCode == null) {
        break missingId;
      }

      id = R.id.et_one_code;
      EditText etOneCode = rootView.findViewById(id);
      if (etOneCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_ali_login;
      LinearLayout llAliLogin = rootView.findViewById(id);
      if (llAliLogin == null) {
        break missingId;
      }

      id = R.id.ll_code_pswd_tab_layout;
      LinearLayout llCodePswdTabLayout = rootView.findViewById(id);
      if (llCodePswdTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_login_type;
      LinearLayout llOtherLoginType = rootView.findViewById(id);
      if (llOtherLoginType == null) {
        break missingId;
      }

      id = R.id.ll_p86_layout;
      LinearLayout llP86Layout = rootView.findViewById(id);
      if (llP86Layout == null) {
        break missingId;
      }

      id = R.id.ll_wx_login;
      LinearLayout llWxLogin = rootView.findViewById(id);
      if (llWxLogin == null) {
        break missingId;
      }

      id = R.id.rl_check_code_layout;
      RelativeLayout rlCheckCodeLayout = rootView.findViewById(id);
      if (rlCheckCodeLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone_layout;
      RelativeLayout rlPhoneLayout = rootView.findViewById(id);
      if (rlPhoneLayout == null) {
        break missingId;
      }

      id = R.id.tl_login_tab;
      // SegmentTabLayout comes from the flyco tablayout library; the layout element must be that
      // class for this typed lookup to succeed.
      SegmentTabLayout tlLoginTab = rootView.findViewById(id);
      if (tlLoginTab == null) {
        break missingId;
      }

      id = R.id.tv_back_btn;
      // findViewById's generic result is cast to ImageView at this assignment, so the layout's
      // tv_back_btn element must be an ImageView or a ClassCastException follows.
      ImageView tvBackBtn = rootView.findViewById(id);
      if (tvBackBtn == null) {
        break missingId;
      }

      id = R.id.tv_check_code_btn;
      TextView tvCheckCodeBtn = rootView.findViewById(id);
      if (tvCheckCodeBtn == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = rootView.findViewById(id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pswd;
      TextView tvForgetPswd = rootView.findViewById(id);
      if (tvForgetPswd == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = rootView.findViewById(id);
      if (tvLicence == null) {
        break missingId;
      }

      id = R.id.tv_pswd_login;
      TextView tvPswdLogin = rootView.findViewById(id);
      if (tvPswdLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.v_code_login_line;
      // Plain View lookup: any view class with this id passes, since no narrower type is assigned.
      View vCodeLoginLine = rootView.findViewById(id);
      if (vCodeLoginLine == null) {
        break missingId;
      }

      id = R.id.v_pswd_login_line;
      View vPswdLoginLine = rootView.findViewById(id);
      if (vPswdLoginLine == null) {
        break missingId;
      }

      // Reached only after all 24 checks pass; the root cast requires activity_login's top element
      // to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btFaceLogin, btLogin, cbLicence,
          etCheckCode, etOneCode, etPassword, etPhoneNum, llAliLogin, llCodePswdTabLayout,
          llOtherLoginType, llP86Layout, llWxLogin, rlCheckCodeLayout, rlPhoneLayout, tlLoginTab,
          tvBackBtn, tvCheckCodeBtn, tvCodeLogin, tvForgetPswd, tvLicence, tvPswdLogin, tvRegister,
          vCodeLoginLine, vPswdLoginLine);
    }
    // Example: with et_password absent, the block breaks while id equals R.id.et_password, and
    // getResourceName yields its package-qualified id/et_password entry; it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
