/*
 * Binds the views of the item_listening_plan_header_cell layout, whose root is a LinearLayout, to
 * typed fields. The inflate overloads build the layout and pass its root to bind, which finds each
 * required child by id in a fixed order and throws on the first one that is absent. The included
 * child continuePlayContainer is bound through PartialContinueListenBinding, so this class exposes
 * that nested binding rather than the raw view. The object holds only the references it is given.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemListeningPlanHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * Nested binding for an included layout; that layout's own views are reached through this
   * object.
   */
  @NonNull
  public final PartialContinueListenBinding continuePlayContainer;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final MaterialButton reminderBtn;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final LinearLayout subscribedStack;

  @NonNull
  public final TextView tvContinueListening;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ItemListeningPlanHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView artwork, @NonNull MaterialButton cancelBtn,
      @NonNull PartialContinueListenBinding continuePlayContainer,
      @NonNull TextView descriptionLabel, @NonNull MaterialButton reminderBtn,
      @NonNull TextView reminderLabel, @NonNull MaterialButton subscribeBtn,
      @NonNull LinearLayout subscribedStack, @NonNull TextView tvContinueListening) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.cancelBtn = cancelBtn;
    this.continuePlayContainer = continuePlayContainer;
    this.descriptionLabel = descriptionLabel;
    this.reminderBtn = reminderBtn;
    this.reminderLabel = reminderLabel;
    this.subscribeBtn = subscribeBtn;
    this.subscribedStack = subscribedStack;
    this.tvContinueListening = tvContinueListening;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListeningPlanHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListeningPlanHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Passing false makes the call return the cell
    // root, not the parent; attaching is done below.
    View root = inflater.inflate(R.layout.item_listening_plan_header_cell, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemListeningPlanHeaderCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // On the first absent view, the block is left with id still set to that view's id. For
    // example, a missing reminderBtn ends the search before reminderLabel is checked.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.continuePlayContainer;
      // Looked up as a plain View; its children get their types from the nested binding below.
      View continuePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (continuePlayContainer == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method before descriptionLabel and
      // the later views are checked.
      PartialContinueListenBinding binding_continuePlayContainer = PartialContinueListenBinding.bind(continuePlayContainer);

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.reminderBtn;
      MaterialButton reminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reminderBtn == null) {
        break missingId;
      }

      id = R.id.reminderLabel;
      TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribedStack;
      LinearLayout subscribedStack = ViewBindings.findChildViewById(rootView, id);
      if (subscribedStack == null) {
        break missingId;
      }

      id = R.id.tvContinueListening;
      TextView tvContinueListening = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueListening == null) {
        break missingId;
      }

      return new ItemListeningPlanHeaderCellBinding((LinearLayout) rootView, artwork, cancelBtn,
          binding_continuePlayContainer, descriptionLabel, reminderBtn, reminderLabel, subscribeBtn,
          subscribedStack, tvContinueListening);
    }
    // id always holds the last id tried, which is the missing view's; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
