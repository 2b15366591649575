/*
 * Binds the sign-up layout's button and two text views to final fields under a LinearLayout root.
 * Inflating always ends in bind, which either returns a fully filled instance or throws for the
 * first absent id. A caller holding only a view tree from elsewhere can call bind directly.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView tvHaveAccount;

  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionBtn,
      @NonNull TextView info, @NonNull TextView tvHaveAccount) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.info = info;
    this.tvHaveAccount = tvHaveAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the root to parent only when attachToParent
    // asks for it; a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view currently being searched, so a break reports exactly the lookup that
    // returned null. The order is actionBtn, info, then tv_have_account.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      // Constructed only here, after all three lookups succeeded, so no field of a returned
      // binding is null.
      return new FragmentSignUpBinding((LinearLayout) rootView, actionBtn, info, tvHaveAccount);
    }
    // The readable resource name comes from the root's resources and is added to the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
