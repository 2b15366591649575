/*
 * Binds the item_downloads_list layout to typed public fields. Its RelativeLayout root holds an
 * action button, artwork, a buttons container, a content panel, a lock icon, a separator and three
 * labels. inflate builds the layout and passes the root to bind. bind fetches nine children by id
 * in a fixed order and throws with the first missing id if any are absent. The root field is the
 * same object as rootView, so both refer to the inflated root.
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
import com.google.android.material.button.MaterialButton;

public final class ItemDownloadsListBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot and duplicated in root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final PlaylistArtworkView artwork;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * An alias of rootView. bind sets it by casting the root, because the child lookup never returns
   * the root itself.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * The constructor is private. bind calls it only after every child lookup has returned a view.
   */
  private ItemDownloadsListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull PlaylistArtworkView artwork,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout content,
      @NonNull ImageButton lockIcon, @NonNull RelativeLayout root, @NonNull View separator,
      @NonNull TextView subSubTitleLabel, @NonNull TextView subTitleLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.artwork = artwork;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.lockIcon = lockIcon;
    this.root = root;
    this.separator = separator;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so its root is returned. The parent, if non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_downloads_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first view that was
    // not found.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.artwork;
      // The generic lookup is cast to PlaylistArtworkView on assignment. A view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      PlaylistArtworkView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageButton lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // No id is set for this cast. A root that is not a RelativeLayout throws ClassCastException,
      // and only after the first five lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object that was stored in root above.
      return new ItemDownloadsListBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, lockIcon, root, separator, subSubTitleLabel, subTitleLabel,
          titleLabel);
    }
    // If titleLabel is the only missing view, all earlier checks pass and the message ends in
    // id/titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
