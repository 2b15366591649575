/*
 * Holds direct references to the views of the change password screen: current and new password
 * fields with their labels, change_password and reset_password buttons, a message area, a loading
 * overlay and the navigation header. inflate inflates R.layout.fragment_change_password and passes
 * its root to bind, which resolves each id under that root in a fixed order. The first id that is
 * absent ends the lookup with an exception naming it, so a returned binding has no empty fields.
 * The root must be a RelativeLayout, because bind casts it.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final OverlayLoading loadingOverlay;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final TextView msgLabel;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final Button resetPassword;

  /**
   * Set by casting the root rather than by an id lookup, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCurrentPassword;

  @NonNull
  public final TextView tvNewPassword;

  /**
   * Only bind constructs this class, and only after confirming that every lookup is non-null.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changePassword, @NonNull EditText etCurrentPassword,
      @NonNull EditText etPassword, @NonNull OverlayLoading loadingOverlay,
      @NonNull LinearLayout msgContainer, @NonNull TextView msgLabel,
      @NonNull NavigationHeader navigationHeader, @NonNull Button resetPassword,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCurrentPassword,
      @NonNull TextView tvNewPassword) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etPassword = etPassword;
    this.loadingOverlay = loadingOverlay;
    this.msgContainer = msgContainer;
    this.msgLabel = msgLabel;
    this.navigationHeader = navigationHeader;
    this.resetPassword = resetPassword;
    this.rlRoot = rlRoot;
    this.tvCurrentPassword = tvCurrentPassword;
    this.tvNewPassword = tvNewPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root and not the parent; attaching is done
    // with addView afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Breaking out of this labeled block skips the return and leads to the exception.
    missingId: {
      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      EditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      OverlayLoading loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.msg_container;
      LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.msg_label;
      TextView msgLabel = ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.reset_password;
      Button resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      // The root doubles as rlRoot; any root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCurrentPassword;
      TextView tvCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, changePassword,
          etCurrentPassword, etPassword, loadingOverlay, msgContainer, msgLabel, navigationHeader,
          resetPassword, rlRoot, tvCurrentPassword, tvNewPassword);
    }
    // Converts the failed id into its full resource name for the message, ending for example in
    // id/et_current_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
