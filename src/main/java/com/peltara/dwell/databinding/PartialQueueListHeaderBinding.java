/*
 * Binds the partial_queue_list_header layout and exposes its album icon, two image buttons, three
 * labels, the slide-close view and the track info container as typed fields on a LinearLayout
 * root. Callers inflate through either overload, and both pass the new view to bind. bind finds
 * the eight children in a fixed order and either builds the binding or throws. The instance only
 * holds references to views in the inflated hierarchy and has no state of its own.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialQueueListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumIcon;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton containerArrowBtn;

  @NonNull
  public final TextView containerTitleLabel;

  @NonNull
  public final View slideCloseView;

  @NonNull
  public final LinearLayout trackInfoContainer;

  @NonNull
  public final TextView trackReferenceLabel;

  @NonNull
  public final TextView trackTitleLabel;

  private PartialQueueListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumIcon, @NonNull ImageButton closeBtn,
      @NonNull ImageButton containerArrowBtn, @NonNull TextView containerTitleLabel,
      @NonNull View slideCloseView, @NonNull LinearLayout trackInfoContainer,
      @NonNull TextView trackReferenceLabel, @NonNull TextView trackTitleLabel) {
    this.rootView = rootView;
    this.albumIcon = albumIcon;
    this.closeBtn = closeBtn;
    this.containerArrowBtn = containerArrowBtn;
    this.containerTitleLabel = containerTitleLabel;
    this.slideCloseView = slideCloseView;
    this.trackInfoContainer = trackInfoContainer;
    this.trackReferenceLabel = trackReferenceLabel;
    this.trackTitleLabel = trackTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialQueueListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialQueueListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build fitting layout params; attachToRoot stays
    // false because adding happens just below, so attachToParent may be true only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.partial_queue_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialQueueListHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks straight out of this labelled block to the throw after it, and id
    // still holds the last value assigned. For example, if album_icon and close_btn resolve but
    // container_arrow_btn does not, id is R.id.container_arrow_btn when control leaves the block.
    missingId: {
      id = R.id.album_icon;
      // findChildViewById searches below rootView without matching the root itself. Its result is
      // cast to the declared type on assignment, so a view that has this id but a different class
      // throws ClassCastException instead of being reported as missing.
      ImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container_arrow_btn;
      ImageButton containerArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerArrowBtn == null) {
        break missingId;
      }

      id = R.id.container_title_label;
      TextView containerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleLabel == null) {
        break missingId;
      }

      id = R.id.slide_close_view;
      View slideCloseView = ViewBindings.findChildViewById(rootView, id);
      if (slideCloseView == null) {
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

      // Control reaches this line only when all eight lookups returned non-null, which is why
      // every field can be marked @NonNull. The cast requires the root to be a LinearLayout.
      return new PartialQueueListHeaderBinding((LinearLayout) rootView, albumIcon, closeBtn,
          containerArrowBtn, containerTitleLabel, slideCloseView, trackInfoContainer,
          trackReferenceLabel, trackTitleLabel);
    }
    // The id left by the failed step becomes a readable name, such as
    // com.peltara.dwell:id/close_btn, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
