/*
 * Binds a view inflated from item_playlist_container_cell to nine child references plus the root,
 * covering an action button, artwork, a lock icon, labels and a separator. Control always ends in
 * bind: the inflate overloads create the tree, bind confirms each child id in sequence, and the
 * private constructor stores the results. The first absent child aborts the whole binding with a
 * NullPointerException that names it.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ItemPlaylistContainerCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitleLabel;

  private ItemPlaylistContainerCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull ImageView artwork,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout content,
      @NonNull TextView infoLabel, @NonNull ImageButton lockIcon, @NonNull RelativeLayout root,
      @NonNull View separator, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.artwork = artwork;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.root = root;
    this.separator = separator;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistContainerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistContainerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately off in this call; the following branch performs it, and that
    // branch requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_container_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistContainerCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionBtn;
      // Lookups run in a fixed order starting with actionBtn, and that order decides which id
      // appears in the exception when several are missing.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      // lockIcon is looked up as an ImageButton, so the layout must declare a compatible type
      // under this id, or the implicit cast fails with ClassCastException.
      ImageButton lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // Taken from the bound view itself, cast once; the constructor call below casts it again for
      // the private rootView field.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // Every argument has passed its null check by now, so the NonNull promises on the public
      // fields hold for any binding this method returns.
      return new ItemPlaylistContainerCellBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, infoLabel, lockIcon, root, separator, subTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the failed id, for example ending in id/lockIcon
    // when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
