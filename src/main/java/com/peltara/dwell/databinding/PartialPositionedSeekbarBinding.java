/*
 * Turns the partial_positioned_seekbar layout into a typed holder for its LinearLayout root, a
 * RecyclerView of labels, a SeekBar and a title TextView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It then either returns a binding or throws
 * naming the first absent id, so a binding never holds a missing view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialPositionedSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  private PartialPositionedSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView labels, @NonNull SeekBar seekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.labels = labels;
    this.seekBar = seekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPositionedSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPositionedSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.partial_positioned_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPositionedSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.labels;
      // The target type comes from the assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException here instead of yielding null.
      RecyclerView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PartialPositionedSeekbarBinding((LinearLayout) rootView, labels, seekBar, title);
    }
    // Example: if labels is found but seek_bar is absent, id still equals R.id.seek_bar, so the
    // message ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
