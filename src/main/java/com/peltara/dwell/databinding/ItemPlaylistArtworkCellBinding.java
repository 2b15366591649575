/*
 * Wraps a playlist artwork cell whose root RelativeLayout is exposed as artworkContainer and whose
 * one required child is a PlaylistArtworkView. inflate inflates detached, adds the view to parent
 * on request and calls bind. bind returns the binding when the artwork view is found and otherwise
 * throws a NullPointerException naming its id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;

public final class ItemPlaylistArtworkCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, not a child: bind casts rootView for both this field and getRoot.
   */
  @NonNull
  public final RelativeLayout artworkContainer;

  @NonNull
  public final PlaylistArtworkView playlistArtwork;

  private ItemPlaylistArtworkCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artworkContainer, @NonNull PlaylistArtworkView playlistArtwork) {
    this.rootView = rootView;
    this.artworkContainer = artworkContainer;
    this.playlistArtwork = playlistArtwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistArtworkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistArtworkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the addView below attaches, so attaching with a
    // null parent throws.
    View root = inflater.inflate(R.layout.item_playlist_artwork_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistArtworkCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of any other type throws ClassCastException before the artwork
      // lookup.
      RelativeLayout artworkContainer = (RelativeLayout) rootView;
      id = R.id.playlistArtwork;
      PlaylistArtworkView playlistArtwork = ViewBindings.findChildViewById(rootView, id);
      if (playlistArtwork == null) {
        break missingId;
      }
      return new ItemPlaylistArtworkCellBinding((RelativeLayout) rootView, artworkContainer,
          playlistArtwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
