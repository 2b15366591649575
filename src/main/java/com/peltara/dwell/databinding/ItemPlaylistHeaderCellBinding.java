/*
 * Binds a view inflated from item_playlist_header_cell, combining plain child views with a nested
 * binding for an included add-new-item cell. bind finds each required child by id in a fixed
 * order, exits at the first missing one, and otherwise builds the binding with the LinearLayout
 * root. For the included cell it first finds the container view, then passes it to
 * ItemAddNewItemCellBinding.bind, and stores the binding it gets back instead of the raw view.
 * Callers therefore reach the inner cell's views through addNewTrackCell's own fields.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeableRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class ItemPlaylistHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a View; its getRoot gives the included cell's top-level view.
   */
  @NonNull
  public final ItemAddNewItemCellBinding addNewTrackCell;

  @NonNull
  public final RelativeLayout artworkContainer;

  @NonNull
  public final SwipeableRecyclerView list;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final LinearLayout playButtonsContainer;

  @NonNull
  public final PlaylistArtworkView playlistArtwork;

  @NonNull
  public final MaterialButton shuffleButton;

  private ItemPlaylistHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAddNewItemCellBinding addNewTrackCell, @NonNull RelativeLayout artworkContainer,
      @NonNull SwipeableRecyclerView list, @NonNull MaterialButton playButton,
      @NonNull LinearLayout playButtonsContainer, @NonNull PlaylistArtworkView playlistArtwork,
      @NonNull MaterialButton shuffleButton) {
    this.rootView = rootView;
    this.addNewTrackCell = addNewTrackCell;
    this.artworkContainer = artworkContainer;
    this.list = list;
    this.playButton = playButton;
    this.playButtonsContainer = playButtonsContainer;
    this.playlistArtwork = playlistArtwork;
    this.shuffleButton = shuffleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent; attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the branch below adds the view only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_playlist_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistHeaderCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addNewTrackCell;
      // Found as a plain View because its only use is as input to the nested bind below.
      View addNewTrackCell = ViewBindings.findChildViewById(rootView, id);
      if (addNewTrackCell == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates before
      // artworkContainer and the later children are checked.
      ItemAddNewItemCellBinding binding_addNewTrackCell = ItemAddNewItemCellBinding.bind(addNewTrackCell);

      id = R.id.artworkContainer;
      RelativeLayout artworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkContainer == null) {
        break missingId;
      }

      id = R.id.list;
      // Assigned to SwipeableRecyclerView, so a different widget type under R.id.list throws
      // ClassCastException instead of a missing-view error.
      SwipeableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonsContainer;
      LinearLayout playButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playButtonsContainer == null) {
        break missingId;
      }

      id = R.id.playlistArtwork;
      PlaylistArtworkView playlistArtwork = ViewBindings.findChildViewById(rootView, id);
      if (playlistArtwork == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      MaterialButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      // The nested binding, not the found view, is what goes into the addNewTrackCell field, and
      // the cast requires the bound view to be a LinearLayout.
      return new ItemPlaylistHeaderCellBinding((LinearLayout) rootView, binding_addNewTrackCell,
          artworkContainer, list, playButton, playButtonsContainer, playlistArtwork, shuffleButton);
    }
    // Reached only by break, with id still set to the lookup that failed, for example naming
    // addNewTrackCell when the include itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
