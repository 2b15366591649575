/*
 * Collects the artwork, description label, centre guideline and the play-all and shuffle buttons
 * of an inflated item_playlist_header layout into one object. Inflation always passes through
 * bind, which resolves each required child by id, in order, before the private constructor stores
 * it. The LinearLayout root has no public field here; callers reach it only through getRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemPlaylistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Although a Guideline has no visible content, it is still a required view, and a missing
   * glCenter fails bind like any other child.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final MaterialButton playAll;

  @NonNull
  public final MaterialButton shuffleButton;

  private ItemPlaylistHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView artwork,
      @NonNull TextView descriptionLabel, @NonNull Guideline glCenter,
      @NonNull MaterialButton playAll, @NonNull MaterialButton shuffleButton) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.descriptionLabel = descriptionLabel;
    this.glCenter = glCenter;
    this.playAll = playAll;
    this.shuffleButton = shuffleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller decides where the returned getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.glCenter;
      // Because the result is assigned to Guideline, a different view type under glCenter throws
      // ClassCastException rather than taking the missing-view branch.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.playAll;
      MaterialButton playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      MaterialButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; all five children have been checked
      // before it runs.
      return new ItemPlaylistHeaderBinding((LinearLayout) rootView, artwork, descriptionLabel,
          glCenter, playAll, shuffleButton);
    }
    // id still holds the failed lookup: if playAll and shuffleButton are both absent, playAll is
    // checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
