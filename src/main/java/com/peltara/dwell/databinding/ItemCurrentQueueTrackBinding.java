/*
 * Binds the views of the item_current_queue_track layout to typed public fields, so callers can
 * use them without looking each one up by id. Either inflate overload creates the layout and
 * passes its root to bind, or a caller can pass an already-inflated root to bind directly. bind
 * looks up eleven child views by id in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws an exception that names the first missing id. Every field is
 * final, so a binding keeps pointing at the views it was built with.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;

public final class ItemCurrentQueueTrackBinding implements ViewBinding {
  /**
   * The root LinearLayout of the inflated layout. It is private and can only be reached through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView currentHeader;

  @NonNull
  public final ImageButton itemButton;

  @NonNull
  public final PlaylistArtworkView itemIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View separator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView trackContainerLabel;

  @NonNull
  public final TextView trackReferenceLabel;

  @NonNull
  public final TextView trackTitleLabel;

  @NonNull
  public final TextView upcomingHeader;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a view.
   */
  private ItemCurrentQueueTrackBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView currentHeader,
      @NonNull ImageButton itemButton, @NonNull PlaylistArtworkView itemIcon,
      @NonNull RelativeLayout rlContent, @NonNull View separator, @NonNull View topSeparator,
      @NonNull TextView trackContainerLabel, @NonNull TextView trackReferenceLabel,
      @NonNull TextView trackTitleLabel, @NonNull TextView upcomingHeader) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.currentHeader = currentHeader;
    this.itemButton = itemButton;
    this.itemIcon = itemIcon;
    this.rlContent = rlContent;
    this.separator = separator;
    this.topSeparator = topSeparator;
    this.trackContainerLabel = trackContainerLabel;
    this.trackReferenceLabel = trackReferenceLabel;
    this.trackTitleLabel = trackTitleLabel;
    this.upcomingHeader = upcomingHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentQueueTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentQueueTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflated root comes back
    // rather than the parent. The parent only supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_current_queue_track, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentQueueTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order written. If several views are missing, only the first one is
    // reported; for example, if both bottomSeparator and upcomingHeader are absent, the error
    // names bottomSeparator.
    missingId: {
      // id is assigned before each search, so a null result breaks out with id still naming the
      // view that failed.
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.currentHeader;
      // findChildViewById is generic, and its result is cast to TextView on assignment. A view
      // with this id but a different class therefore throws ClassCastException here, not the
      // missing-view error.
      TextView currentHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentHeader == null) {
        break missingId;
      }

      id = R.id.item_button;
      ImageButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_icon;
      PlaylistArtworkView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.track_container_label;
      TextView trackContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackContainerLabel == null) {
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

      id = R.id.upcomingHeader;
      TextView upcomingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemCurrentQueueTrackBinding((LinearLayout) rootView, bottomSeparator,
          currentHeader, itemButton, itemIcon, rlContent, separator, topSeparator,
          trackContainerLabel, trackReferenceLabel, trackTitleLabel, upcomingHeader);
    }
    // getResourceName returns the full package:type/entry name. If currentHeader is missing, for
    // example, the message ends in id/currentHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind can keep its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
