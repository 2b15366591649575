/*
 * Gives typed access to the add-new-track playlist row: an add button, an inner content layout, a
 * separator and a title label. bind builds the binding only after all four are found under the
 * root. Both inflate overloads feed it, attaching to a parent only when asked.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemPlaylistAddNewTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNewTrackButton;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not looked up: bind assigns the root view itself, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleLabel;

  private ItemPlaylistAddNewTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addNewTrackButton, @NonNull RelativeLayout content,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.addNewTrackButton = addNewTrackButton;
    this.content = content;
    this.root = root;
    this.separator = separator;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistAddNewTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistAddNewTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards means the parent only supplies
    // layout params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_playlist_add_new_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistAddNewTrackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order addNewTrackButton, content, separator, titleLabel, and the first
    // null breaks out with id still set to that child, which the exception message reports.
    missingId: {
      id = R.id.addNewTrackButton;
      ImageView addNewTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewTrackButton == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after the button and content are found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemPlaylistAddNewTrackBinding((RelativeLayout) rootView, addNewTrackButton,
          content, root, separator, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
