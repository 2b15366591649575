/*
 * Holds direct references to the views of the change email screen: a new email field, a password
 * field, their labels, a change_email button, a message area, a loading overlay and the navigation
 * header. inflate inflates R.layout.fragment_change_email and passes the root to bind. bind
 * resolves each id beneath that root in a fixed order and throws on the first one that is absent,
 * so every field of a returned binding is set. The root must be a RelativeLayout, because bind
 * casts it to one.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeEmail;

  @NonNull
  public final AutoCompleteTextView etEmail;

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

  /**
   * Set by casting the root view, not by an id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNewEmail;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvPassword;

  /**
   * Private, so bind is the only way to build one, and bind calls it only once every view has been
   * found.
   */
  private FragmentChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeEmail, @NonNull AutoCompleteTextView etEmail,
      @NonNull EditText etPassword, @NonNull OverlayLoading loadingOverlay,
      @NonNull LinearLayout msgContainer, @NonNull TextView msgLabel,
      @NonNull NavigationHeader navigationHeader, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvNewEmail, @NonNull TextView tvNewPassword, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.changeEmail = changeEmail;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.loadingOverlay = loadingOverlay;
    this.msgContainer = msgContainer;
    this.msgLabel = msgLabel;
    this.navigationHeader = navigationHeader;
    this.rlRoot = rlRoot;
    this.tvNewEmail = tvNewEmail;
    this.tvNewPassword = tvNewPassword;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have nothing to resolve against
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // A break from any failed lookup leaves id set to that view's id and jumps to the exception
    // below.
    missingId: {
      id = R.id.change_email;
      Button changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      AutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      // The root itself serves as rlRoot; a root of another type throws ClassCastException here,
      // after the first seven lookups have passed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvNewEmail;
      TextView tvNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvNewEmail == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentChangeEmailBinding((RelativeLayout) rootView, changeEmail, etEmail,
          etPassword, loadingOverlay, msgContainer, msgLabel, navigationHeader, rlRoot, tvNewEmail,
          tvNewPassword, tvPassword);
    }
    // For example, if every view before msg_label is found but msg_label is missing, the message
    // names the resource ending in id/msg_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
