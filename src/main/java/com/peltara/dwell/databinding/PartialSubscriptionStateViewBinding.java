/*
 * Turns the partial_subscription_state_view layout into a holder for its RelativeLayout root, a
 * close ImageButton, a logo ImageView, title and info labels, an unlock Button and an inner
 * LinearLayout. The inflate overloads inflate detached, optionally attach, then call bind, which
 * needs all six children present and of the declared types. No state is shared beyond the fields
 * fixed at construction.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialSubscriptionStateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Found by R.id.root under rootView, so it is an inner LinearLayout and a different object from
   * the RelativeLayout returned by getRoot(). Use getRoot() when adding the whole view to a
   * parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Button unlockBtn;

  private PartialSubscriptionStateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView infoLabel, @NonNull ImageView logoIcon,
      @NonNull LinearLayout root, @NonNull TextView titleLabel, @NonNull Button unlockBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.infoLabel = infoLabel;
    this.logoIcon = logoIcon;
    this.root = root;
    this.titleLabel = titleLabel;
    this.unlockBtn = unlockBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSubscriptionStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSubscriptionStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.partial_subscription_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSubscriptionStateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.close_btn;
      // The declared widget types come from the assignments. An id present with another class,
      // such as a plain ImageView for close_btn, throws ClassCastException instead of reaching the
      // missing-id path.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      // Unlike the bindings that cast rootView for a field named root, this one requires a real
      // child with this id, so removing it from the layout makes bind throw.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.unlock_btn;
      Button unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      return new PartialSubscriptionStateViewBinding((RelativeLayout) rootView, closeBtn, infoLabel,
          logoIcon, root, titleLabel, unlockBtn);
    }
    // Example: with close_btn, info_label and logo_icon present but root absent, id holds
    // R.id.root and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
