/*
 * Gives typed, final references to the views of the playback-speed layout, so callers reach them
 * without repeated ID searches. Both inflate overloads build the layout and pass its root view to
 * bind. bind finds nine children by ID, stops at the first one that is absent, and hands every
 * view to the private constructor. getRoot returns the top view, which is also exposed as rlRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;
import com.google.android.material.button.MaterialButton;

public final class FragmentPlaybackSpeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field hangs beneath this view in the inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final FrameLayout flValues;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialButton mbDecreaseSpeed;

  @NonNull
  public final MaterialButton mbIncreaseSpeed;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching beneath
   * it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvPlaybackSpeedValue;

  @NonNull
  public final View vSpacer;

  private FragmentPlaybackSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacer, @NonNull NestedScrollView contentScrollView,
      @NonNull FrameLayout flValues, @NonNull ReaderCardHeaderViewWidget header,
      @NonNull LinearLayout llContent, @NonNull MaterialButton mbDecreaseSpeed,
      @NonNull MaterialButton mbIncreaseSpeed, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvPlaybackSpeedValue, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.contentScrollView = contentScrollView;
    this.flValues = flValues;
    this.header = header;
    this.llContent = llContent;
    this.mbDecreaseSpeed = mbDecreaseSpeed;
    this.mbIncreaseSpeed = mbIncreaseSpeed;
    this.rlRoot = rlRoot;
    this.tvPlaybackSpeedValue = tvPlaybackSpeedValue;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater use parent only to build layout params.
    // The return value is then the layout's own root, which bind needs, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all nine looked-up IDs. Searches
   * start below rootView, so the root's own ID is never matched against them.
   */
  @NonNull
  public static FragmentPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.flValues;
      FrameLayout flValues = ViewBindings.findChildViewById(rootView, id);
      if (flValues == null) {
        break missingId;
      }

      id = R.id.header;
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mbDecreaseSpeed;
      MaterialButton mbDecreaseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mbDecreaseSpeed == null) {
        break missingId;
      }

      id = R.id.mbIncreaseSpeed;
      MaterialButton mbIncreaseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mbIncreaseSpeed == null) {
        break missingId;
      }

      // There is no lookup here. If the layout's root is not a RelativeLayout, this cast throws
      // ClassCastException instead of taking the missing-ID path.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvPlaybackSpeedValue;
      TextView tvPlaybackSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackSpeedValue == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Both buttons share one type, so
      // swapping mbDecreaseSpeed and mbIncreaseSpeed would still compile but would wire the
      // buttons the wrong way round.
      return new FragmentPlaybackSpeedBinding((RelativeLayout) rootView, bottomSpacer,
          contentScrollView, flValues, header, llContent, mbDecreaseSpeed, mbIncreaseSpeed, rlRoot,
          tvPlaybackSpeedValue, vSpacer);
    }
    // id still holds the ID whose lookup failed. For example, if bottomSpacer and
    // contentScrollView are found but flValues is not, the message names the flValues resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
