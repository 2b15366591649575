/*
 * Binds a RelativeLayout artwork layout holding four numbered ImageViews, a LinearLayout container
 * and a single simpleArtwork ImageView. bind requires all six to be present and returns them as
 * final fields. The binding itself sets no visibility or image on any of them.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialPlaylistArtworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * artwork1 to artwork4 are separate fields, not an array, so code that fills them must address
   * each one by name.
   */
  @NonNull
  public final ImageView artwork1;

  @NonNull
  public final ImageView artwork2;

  @NonNull
  public final ImageView artwork3;

  @NonNull
  public final ImageView artwork4;

  @NonNull
  public final LinearLayout compositeArtworkContainer;

  @NonNull
  public final ImageView simpleArtwork;

  private PartialPlaylistArtworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artwork1, @NonNull ImageView artwork2, @NonNull ImageView artwork3,
      @NonNull ImageView artwork4, @NonNull LinearLayout compositeArtworkContainer,
      @NonNull ImageView simpleArtwork) {
    this.rootView = rootView;
    this.artwork1 = artwork1;
    this.artwork2 = artwork2;
    this.artwork3 = artwork3;
    this.artwork4 = artwork4;
    this.compositeArtworkContainer = compositeArtworkContainer;
    this.simpleArtwork = simpleArtwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPlaylistArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPlaylistArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply parent-based layout
    // params, while attachment is left to the addView below.
    View root = inflater.inflate(R.layout.partial_playlist_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPlaylistArtworkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run artwork1, artwork2, artwork3, artwork4, compositeArtworkContainer,
    // simpleArtwork. For example, if artwork3 and simpleArtwork are both absent, the break happens
    // at artwork3 and only that ID is reported.
    missingId: {
      id = R.id.artwork1;
      ImageView artwork1 = ViewBindings.findChildViewById(rootView, id);
      if (artwork1 == null) {
        break missingId;
      }

      id = R.id.artwork2;
      ImageView artwork2 = ViewBindings.findChildViewById(rootView, id);
      if (artwork2 == null) {
        break missingId;
      }

      id = R.id.artwork3;
      ImageView artwork3 = ViewBindings.findChildViewById(rootView, id);
      if (artwork3 == null) {
        break missingId;
      }

      id = R.id.artwork4;
      ImageView artwork4 = ViewBindings.findChildViewById(rootView, id);
      if (artwork4 == null) {
        break missingId;
      }

      id = R.id.compositeArtworkContainer;
      LinearLayout compositeArtworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (compositeArtworkContainer == null) {
        break missingId;
      }

      id = R.id.simpleArtwork;
      ImageView simpleArtwork = ViewBindings.findChildViewById(rootView, id);
      if (simpleArtwork == null) {
        break missingId;
      }

      // Unlike the header bindings, no child is aliased to the root. The RelativeLayout cast
      // happens only here, after all six lookups succeed, so a wrong root type throws
      // ClassCastException only when every child exists.
      return new PartialPlaylistArtworkBinding((RelativeLayout) rootView, artwork1, artwork2,
          artwork3, artwork4, compositeArtworkContainer, simpleArtwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
