/*
 * Binds the item_experience_track_cell layout, a RelativeLayout root with two MaterialButtons, a
 * LinearLayout, a separator view and three TextViews, to typed final fields. inflate creates the
 * tree and passes it to bind. bind looks up seven children by id in order, takes root directly
 * from the view it was given, and builds the binding only when every lookup succeeds. Otherwise it
 * throws naming the first missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemExperienceTrackCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final MaterialButton playButton;

  /**
   * The same object as rootView; it comes from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as plain View, so any view class carrying the separator id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle123;

  private ItemExperienceTrackCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull LinearLayout contentPanel,
      @NonNull MaterialButton playButton, @NonNull RelativeLayout root, @NonNull View separator,
      @NonNull TextView tvDuration, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle123) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.contentPanel = contentPanel;
    this.playButton = playButton;
    this.root = root;
    this.separator = separator;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle123 = tvTitle123;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceTrackCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTrackCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than parent, which bind needs; attaching
    // follows separately.
    View root = inflater.inflate(R.layout.item_experience_track_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTrackCellBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks here with id still holding that view's id; for example, with
    // playButton absent, the lookups for separator and later views never run.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // root is the view bind was given, cast rather than looked up, so it needs no null check;
      // the cast throws if the layout's root is not a RelativeLayout.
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

      // tvTitle123 is checked last, so it is reported only when every other child was found.
      id = R.id.tvTitle123;
      TextView tvTitle123 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle123 == null) {
        break missingId;
      }

      // rootView and root refer to the same object, so the binding's private root and its public
      // root field are identical.
      return new ItemExperienceTrackCellBinding((RelativeLayout) rootView, actionBtn, contentPanel,
          playButton, root, separator, tvDuration, tvSubTitle, tvTitle123);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
