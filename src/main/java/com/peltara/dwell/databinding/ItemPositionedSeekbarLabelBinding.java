/*
 * Inflates or wraps a layout and exposes its single title TextView as a typed field, so callers
 * avoid repeated lookups; either inflate overload funnels into bind, which checks the required
 * child exists before building the instance, and getRoot hands back the LinearLayout root.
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

public final class ItemPositionedSeekbarLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playBackItemTitle;

  private ItemPositionedSeekbarLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playBackItemTitle) {
    this.rootView = rootView;
    this.playBackItemTitle = playBackItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionedSeekbarLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionedSeekbarLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when a parent is given: the parent only supplies
    // layout parameters, and attaching is done separately below, so bind receives this layout's
    // own root rather than the parent. Passing true with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.item_positioned_seekbar_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionedSeekbarLabelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.play_back_item_title;
      TextView playBackItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playBackItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPositionedSeekbarLabelBinding((LinearLayout) rootView, playBackItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
