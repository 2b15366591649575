/*
 * Wraps the empty-state reminder cell, a FrameLayout root holding a MaterialCardView stored as
 * contenCard and a title TextView. inflate builds the layout and hands its root to bind. bind
 * looks up the two children in order and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutReminderItemEmptyCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView contenCard;

  @NonNull
  public final TextView tvTitle;

  private LayoutReminderItemEmptyCellBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView contenCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contenCard = contenCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminderItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReminderItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by addView so that
    // bind gets this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reminder_item_empty_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReminderItemEmptyCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contenCard;
      MaterialCardView contenCard = ViewBindings.findChildViewById(rootView, id);
      if (contenCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException after both
      // children are found.
      return new LayoutReminderItemEmptyCellBinding((FrameLayout) rootView, contenCard, tvTitle);
    }
    // If contenCard is missing, tvTitle is never looked up, and id still holds R.id.contenCard for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
