/*
 * Gives typed access to the activity_person_info layout under a LinearLayout root: a commit
 * button, two LinearLayout containers and six TextViews for user name, phone, verify and card
 * values. inflate builds the tree and calls bind, which looks up all nine children in the order
 * the fields are declared and calls the private constructor only after every lookup succeeds. A
 * returned binding therefore holds no null view, and since each field is final it stays tied to
 * the tree it was built from.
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

import com.briverex.hrb.ecity.R;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final LinearLayout llUserCardEnd;

  @NonNull
  public final LinearLayout llUserCardStart;

  @NonNull
  public final TextView tvUserCard;

  @NonNull
  public final TextView tvUserCardEnd;

  @NonNull
  public final TextView tvUserCardStart;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserVerify;

  /**
   * Only bind calls this constructor, after checking each argument is non-null.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull LinearLayout llUserCardEnd, @NonNull LinearLayout llUserCardStart,
      @NonNull TextView tvUserCard, @NonNull TextView tvUserCardEnd,
      @NonNull TextView tvUserCardStart, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone, @NonNull TextView tvUserVerify) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.llUserCardEnd = llUserCardEnd;
    this.llUserCardStart = llUserCardStart;
    this.tvUserCard = tvUserCard;
    this.tvUserCardEnd = tvUserCardEnd;
    this.tvUserCardStart = tvUserCardStart;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvUserVerify = tvUserVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a given parent only contributes layout params;
    // the addView below does the attaching and throws NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so the break leaves id on the first missing view; if
    // only tv_user_phone is absent, seven lookups succeed and the message names tv_user_phone.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ll_user_card_end;
      LinearLayout llUserCardEnd = rootView.findViewById(id);
      if (llUserCardEnd == null) {
        break missingId;
      }

      id = R.id.ll_user_card_start;
      LinearLayout llUserCardStart = rootView.findViewById(id);
      if (llUserCardStart == null) {
        break missingId;
      }

      id = R.id.tv_user_card;
      TextView tvUserCard = rootView.findViewById(id);
      if (tvUserCard == null) {
        break missingId;
      }

      id = R.id.tv_user_card_end;
      TextView tvUserCardEnd = rootView.findViewById(id);
      if (tvUserCardEnd == null) {
        break missingId;
      }

      id = R.id.tv_user_card_start;
      TextView tvUserCardStart = rootView.findViewById(id);
      if (tvUserCardStart == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_verify;
      TextView tvUserVerify = rootView.findViewById(id);
      if (tvUserVerify == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout itself, or this cast throws
      // ClassCastException.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, btnCommit, llUserCardEnd,
          llUserCardStart, tvUserCard, tvUserCardEnd, tvUserCardStart, tvUserName, tvUserPhone,
          tvUserVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
