/*
 * Inflates main_banner_tangram straight into a caller-supplied parent and binds the Banner found
 * there. The parent becomes the binding's root, so getRoot returns the container that was passed
 * in and not a view created here. No detached inflate overload exists.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.youth.banner.Banner;

import java.util.Objects;

public final class MainBannerTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner bannerView;

  private MainBannerTangramBinding(@NonNull View rootView, @NonNull Banner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBannerTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory: the two-argument inflate attaches into it, and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this call attaches the content and returns the parent, so the result
    // is unused and the parent is bound instead.
    inflater.inflate(R.layout.main_banner_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static MainBannerTangramBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_view;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // No cast is made here, so a root of any View type is accepted.
      return new MainBannerTangramBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
