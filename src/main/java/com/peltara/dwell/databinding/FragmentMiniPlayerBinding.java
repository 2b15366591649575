/*
 * Holds typed references to the views of the mini-player layout so callers can use them without
 * searching by id. inflate builds the view tree from R.layout.fragment_mini_player and then calls
 * bind. bind finds each of the six required children by id and returns the filled object, or
 * throws on the first child that is absent. Callers read the public fields, and getRoot gives them
 * the top ConstraintLayout.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.google.android.material.button.MaterialButton;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaylistArtworkView albumIcon;

  @NonNull
  public final MaterialButton ibReadButton;

  @NonNull
  public final MaterialButton playPauseBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView referenceLabel;

  /**
   * This is the same object as rootView, cast during bind, so changes made through it affect the
   * top-level layout itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleLabel;

  /**
   * The constructor is private, so each instance comes through bind, which has already checked
   * that every argument is non-null.
   */
  private FragmentMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaylistArtworkView albumIcon, @NonNull MaterialButton ibReadButton,
      @NonNull MaterialButton playPauseBtn, @NonNull ProgressBar progressBar,
      @NonNull TextView referenceLabel, @NonNull ConstraintLayout root,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.albumIcon = albumIcon;
    this.ibReadButton = ibReadButton;
    this.playPauseBtn = playPauseBtn;
    this.progressBar = progressBar;
    this.referenceLabel = referenceLabel;
    this.root = root;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, and the view is added by hand instead. parent is still
   * passed so the root's layout params are resolved against it. When attachToParent is true,
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in a fixed order, so only the first absent view is named. For example, with
    // album_icon present and ibReadButton absent, id holds R.id.ibReadButton at the break.
    missingId: {
      id = R.id.album_icon;
      PlaylistArtworkView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.ibReadButton;
      MaterialButton ibReadButton = ViewBindings.findChildViewById(rootView, id);
      if (ibReadButton == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      MaterialButton playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reference_label;
      TextView referenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (referenceLabel == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before
      // title_label is ever looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new FragmentMiniPlayerBinding((ConstraintLayout) rootView, albumIcon, ibReadButton,
          playPauseBtn, progressBar, referenceLabel, root, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
