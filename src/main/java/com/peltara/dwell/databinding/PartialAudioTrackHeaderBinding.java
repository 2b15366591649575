/*
 * Binds the audio track header. inflate creates the tree from R.layout.partial_audio_track_header,
 * and bind pulls eleven descendants out of it by id before building the holder with the root as a
 * RelativeLayout. Those views include a MediaRouteButton, four MaterialButtons, a MaterialCardView
 * and three text labels. The ids mix underscore and camel-case names, and each field carries its
 * id's name in camel case, for example R.id.close_btn becomes closeBtn.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PartialAudioTrackHeaderBinding implements ViewBinding {
  /**
   * This field is private, so callers reach it through getRoot, which returns it as a
   * RelativeLayout so no cast is needed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView containerTitleLabel;

  @NonNull
  public final MaterialButton mbContainerIndex;

  @NonNull
  public final MaterialButton mbNavigation;

  @NonNull
  public final MaterialButton mbSleepTimer;

  @NonNull
  public final MaterialCardView navigationCard;

  /**
   * spacer is typed only as View, so any view class under that id satisfies bind.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final LinearLayout trackInfoContainer;

  @NonNull
  public final TextView trackReferenceLabel;

  @NonNull
  public final TextView trackTitleLabel;

  private PartialAudioTrackHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaRouteButton castButton, @NonNull MaterialButton closeBtn,
      @NonNull TextView containerTitleLabel, @NonNull MaterialButton mbContainerIndex,
      @NonNull MaterialButton mbNavigation, @NonNull MaterialButton mbSleepTimer,
      @NonNull MaterialCardView navigationCard, @NonNull View spacer,
      @NonNull LinearLayout trackInfoContainer, @NonNull TextView trackReferenceLabel,
      @NonNull TextView trackTitleLabel) {
    this.rootView = rootView;
    this.castButton = castButton;
    this.closeBtn = closeBtn;
    this.containerTitleLabel = containerTitleLabel;
    this.mbContainerIndex = mbContainerIndex;
    this.mbNavigation = mbNavigation;
    this.mbSleepTimer = mbSleepTimer;
    this.navigationCard = navigationCard;
    this.spacer = spacer;
    this.trackInfoContainer = trackInfoContainer;
    this.trackReferenceLabel = trackReferenceLabel;
    this.trackTitleLabel = trackTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAudioTrackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAudioTrackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the root, which bind needs.
    View root = inflater.inflate(R.layout.partial_audio_track_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAudioTrackHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup, so a break leaves id pointing at the view that was
      // not found. Across the eleven checks, a layout lacking both close_btn and spacer reports
      // only close_btn.
      id = R.id.cast_button;
      // The MediaRouteButton comes from the mediarouter library. This lookup only checks that the
      // view exists; no route setup is done here.
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container_title_label;
      TextView containerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleLabel == null) {
        break missingId;
      }

      id = R.id.mbContainerIndex;
      MaterialButton mbContainerIndex = ViewBindings.findChildViewById(rootView, id);
      if (mbContainerIndex == null) {
        break missingId;
      }

      id = R.id.mbNavigation;
      MaterialButton mbNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mbNavigation == null) {
        break missingId;
      }

      id = R.id.mbSleepTimer;
      MaterialButton mbSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (mbSleepTimer == null) {
        break missingId;
      }

      id = R.id.navigationCard;
      MaterialCardView navigationCard = ViewBindings.findChildViewById(rootView, id);
      if (navigationCard == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.track_info_container;
      LinearLayout trackInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoContainer == null) {
        break missingId;
      }

      id = R.id.track_reference_label;
      TextView trackReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackReferenceLabel == null) {
        break missingId;
      }

      id = R.id.track_title_label;
      TextView trackTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a RelativeLayout
      // therefore passes every lookup and then throws ClassCastException.
      return new PartialAudioTrackHeaderBinding((RelativeLayout) rootView, castButton, closeBtn,
          containerTitleLabel, mbContainerIndex, mbNavigation, mbSleepTimer, navigationCard, spacer,
          trackInfoContainer, trackReferenceLabel, trackTitleLabel);
    }
    // getResourceName maps the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
