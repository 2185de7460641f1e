/*
 * Binds the four views of the authentication layout: two clickable rows and their two status
 * texts. Either inflate or bind yields the binding, and bind fails fast with an exception naming
 * the first missing ID. The fields are final, so a binding always points at the views found when
 * it was made.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Cast from the View passed to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckAlipay;

  @NonNull
  public final LinearLayout llCheckTencent;

  @NonNull
  public final TextView tvAlipayCertifiedText;

  @NonNull
  public final TextView tvTencentCertifiedText;

  /**
   * Private, so the only route to an instance is bind, where every argument has already been
   * checked for null.
   */
  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheckAlipay, @NonNull LinearLayout llCheckTencent,
      @NonNull TextView tvAlipayCertifiedText, @NonNull TextView tvTencentCertifiedText) {
    this.rootView = rootView;
    this.llCheckAlipay = llCheckAlipay;
    this.llCheckTencent = llCheckTencent;
    this.tvAlipayCertifiedText = tvAlipayCertifiedText;
    this.tvTencentCertifiedText = tvTencentCertifiedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so bind always receives the inflated root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it on the view that
    // was not found.
    missingId: {
      id = R.id.ll_check_alipay;
      LinearLayout llCheckAlipay = rootView.findViewById(id);
      if (llCheckAlipay == null) {
        break missingId;
      }

      id = R.id.ll_check_tencent;
      LinearLayout llCheckTencent = rootView.findViewById(id);
      if (llCheckTencent == null) {
        break missingId;
      }

      id = R.id.tv_alipay_certified_text;
      TextView tvAlipayCertifiedText = rootView.findViewById(id);
      if (tvAlipayCertifiedText == null) {
        break missingId;
      }

      id = R.id.tv_tencent_certified_text;
      TextView tvTencentCertifiedText = rootView.findViewById(id);
      if (tvTencentCertifiedText == null) {
        break missingId;
      }

      // All four lookups succeeded if control gets here.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, llCheckAlipay,
          llCheckTencent, tvAlipayCertifiedText, tvTencentCertifiedText);
    }
    // The resource name in the message identifies which view the layout lacks, e.g. one ending in
    // id/ll_check_tencent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
