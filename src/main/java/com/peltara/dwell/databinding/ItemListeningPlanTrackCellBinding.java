/*
 * Binds the views of the item_listening_plan_track_cell layout, whose root is a RelativeLayout, to
 * typed fields. The inflate overloads build the layout and pass its root to bind. bind checks each
 * required child by id in a fixed order, throws on the first one that is absent, and otherwise
 * passes every reference to the private constructor. Apart from these references, the object keeps
 * no state.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemListeningPlanTrackCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final MaterialButton checkMarkBtn;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView ivStar;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as a plain View, so no widget-specific methods are reachable through this field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all lookups have returned non-null.
   */
  private ItemListeningPlanTrackCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull MaterialButton checkMarkBtn,
      @NonNull LinearLayout contentPanel, @NonNull ImageView ivStar, @NonNull RelativeLayout root,
      @NonNull View separator, @NonNull TextView tvDuration, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.checkMarkBtn = checkMarkBtn;
    this.contentPanel = contentPanel;
    this.ivStar = ivStar;
    this.root = root;
    this.separator = separator;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListeningPlanTrackCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListeningPlanTrackCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the cell root instead of the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_listening_plan_track_cell, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; both casts below depend on it.
   */
  @NonNull
  public static ItemListeningPlanTrackCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups follow a fixed order. If checkMarkBtn and tvTitle were both absent, the error would
    // name checkMarkBtn, since it is checked first.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.checkMarkBtn;
      MaterialButton checkMarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkBtn == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookups search only below the root.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListeningPlanTrackCellBinding((RelativeLayout) rootView, actionBtn,
          checkMarkBtn, contentPanel, ivStar, root, separator, tvDuration, tvSubTitle, tvTitle);
    }
    // Reached only by a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
