/*
 * Gives typed access to the views of an inflated item_playlist_cell layout, including the
 * PlaylistArtworkView, the duration, author and title labels, and a button inside a buttons
 * container. A caller either inflates through one of the two inflate overloads or hands an already
 * inflated view to bind. Either way, bind walks the eight required child ids in order, exits the
 * labelled block at the first one it cannot find, and otherwise builds the binding with the cast
 * root.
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
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.google.android.material.button.MaterialButton;

public final class ItemPlaylistCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final PlaylistArtworkView artwork;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemPlaylistCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull PlaylistArtworkView artwork,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout content,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView tvAuthor,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.artwork = artwork;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.root = root;
    this.separator = separator;
    this.tvAuthor = tvAuthor;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the new root itself, not the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.item_playlist_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.artwork;
      // The assignment carries an implicit cast to PlaylistArtworkView, so a different view type
      // under this id throws ClassCastException here rather than taking the missing-id path.
      PlaylistArtworkView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root field is the same object as the bound view and is cast without an id check, so it
      // cannot fail the way the child lookups can.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list: the three TextViews are all
      // the same type, so swapping them would still compile.
      return new ItemPlaylistCellBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, root, separator, tvAuthor, tvDuration, tvTitle);
    }
    // Only reachable by break; id holds the last assigned lookup, so if tvAuthor is the first
    // missing view the message names tvAuthor, even when tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
