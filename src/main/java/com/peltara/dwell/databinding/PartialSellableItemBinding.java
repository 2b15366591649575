/*
 * Binds partial_sellable_item, a ConstraintLayout whose title, price and description text views
 * and a Material subscribe button are exposed as typed fields. Both inflate overloads end in bind.
 * bind finds the four children in a fixed order and either builds the binding or throws for the
 * first one it cannot find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class PartialSellableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView sellablePrice;

  @NonNull
  public final TextView sellableTitle;

  /**
   * Typed as MaterialButton, so the view with id subscribeBtn must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MaterialButton subscribeBtn;

  private PartialSellableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull TextView sellablePrice,
      @NonNull TextView sellableTitle, @NonNull MaterialButton subscribeBtn) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.sellablePrice = sellablePrice;
    this.sellableTitle = sellableTitle;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSellableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSellableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides the root's layout params; the view is added by hand
    // below, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_sellable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSellableItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each null result breaks to the throw with id still holding the failed id. For example, if
    // descriptionLabel, sellablePrice and sellableTitle resolve but subscribeBtn does not, the
    // message names R.id.subscribeBtn.
    missingId: {
      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.sellablePrice;
      TextView sellablePrice = ViewBindings.findChildViewById(rootView, id);
      if (sellablePrice == null) {
        break missingId;
      }

      id = R.id.sellableTitle;
      TextView sellableTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellableTitle == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      // A view with this id that is not a MaterialButton throws ClassCastException at this
      // assignment and is not reported as missing.
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast requires a ConstraintLayout
      // root.
      return new PartialSellableItemBinding((ConstraintLayout) rootView, descriptionLabel,
          sellablePrice, sellableTitle, subscribeBtn);
    }
    // The message gives the id's resource name, such as com.peltara.dwell:id/sellableTitle, rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
