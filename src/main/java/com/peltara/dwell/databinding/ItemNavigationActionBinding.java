/*
 * Binds a view inflated from item_navigation_action to typed fields for its button, icon, labels
 * and separator. Inflation always goes through bind, which checks each required child in turn and
 * throws at the first missing one. The RelativeLayout root is held twice, privately for getRoot
 * and publicly as root, and both references name the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemNavigationActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionBtn;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  private ItemNavigationActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionBtn, @NonNull TextView infoLabel, @NonNull ImageView ivAction,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.infoLabel = infoLabel;
    this.ivAction = ivAction;
    this.root = root;
    this.separator = separator;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off and added manually afterwards; attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemNavigationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionBtn;
      ImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // No lookup is done for root: it is the passed view itself, cast here, so it can never be
      // reported as missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      // Typed as a plain View, so any widget that carries this id passes the check; only its
      // absence fails.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The same rootView goes into both the private rootView and the public root field, so
      // getRoot() == root always holds.
      return new ItemNavigationActionBinding((RelativeLayout) rootView, actionBtn, infoLabel,
          ivAction, root, separator, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here rather than returning null, with the resource name in
    // package:type/entry form, ending in id/subtitle when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
