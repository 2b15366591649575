/*
 * Binds the item_horizontal_square_tile_playable_cell layout. It differs from the plain square
 * tile by holding a PlaylistArtworkView named playlistartwork instead of an ImageView. inflate
 * creates the RelativeLayout tree and passes it to bind. bind finds duration_label, infoLabel,
 * lockIcon, playlistartwork and both subtitle labels under the root. Every field of a returned
 * binding refers to a found view; any absence ends in a NullPointerException naming the id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;

public final class ItemHorizontalSquareTilePlayableCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * This is an app view type rather than a platform widget, so the layout must declare this exact
   * class under the playlistartwork id.
   */
  @NonNull
  public final PlaylistArtworkView playlistartwork;

  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  private ItemHorizontalSquareTilePlayableCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView durationLabel, @NonNull TextView infoLabel, @NonNull ImageButton lockIcon,
      @NonNull PlaylistArtworkView playlistartwork, @NonNull TextView subSubTitleLabel,
      @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.durationLabel = durationLabel;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.playlistartwork = playlistartwork;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSquareTilePlayableCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSquareTilePlayableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the new view and applies parent's layout
    // params. The addView below attaches it only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.item_horizontal_square_tile_playable_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSquareTilePlayableCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so leaving the block early leaves id on the first absent view.
    // For example, if only playlistartwork is missing, the message names R.id.playlistartwork,
    // even when later views exist.
    missingId: {
      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageButton lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.playlistartwork;
      // The result is cast to PlaylistArtworkView on assignment, so a view of another class with
      // this id throws ClassCastException rather than the missing-id exception.
      PlaylistArtworkView playlistartwork = ViewBindings.findChildViewById(rootView, id);
      if (playlistartwork == null) {
        break missingId;
      }

      id = R.id.subSubTitleLabel;
      TextView subSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must use that root type.
      return new ItemHorizontalSquareTilePlayableCellBinding((RelativeLayout) rootView, durationLabel,
          infoLabel, lockIcon, playlistartwork, subSubTitleLabel, subTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
