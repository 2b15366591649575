/*
 * Binds the item_devotion_entry_track_cell layout to typed public fields. Its ConstraintLayout
 * root holds three RelativeLayout panels, a content LinearLayout, two MaterialButtons, a separator
 * and nine TextViews. Instances come only from bind, which is reached either directly or through
 * either inflate overload. bind casts the root first, then looks up sixteen children in a fixed
 * order, and builds the binding only if every one is present. Otherwise the first absent id is
 * reported in the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemDevotionEntryTrackCellBinding implements ViewBinding {
  /**
   * The root of the inflated cell, returned by getRoot. The same object is also stored in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of rootView. bind sets it by casting the root, because the child lookup never returns
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final MaterialButton mbActionBtn;

  @NonNull
  public final MaterialButton mbPlayButton;

  @NonNull
  public final RelativeLayout rlDevotionPanel;

  @NonNull
  public final RelativeLayout rlEntryPanel;

  @NonNull
  public final RelativeLayout rlScripturePanel;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDevotionDuration;

  @NonNull
  public final TextView tvDevotionSubtitle;

  @NonNull
  public final TextView tvDevotionTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvScriptureDuration;

  @NonNull
  public final TextView tvScriptureSubtitle;

  @NonNull
  public final TextView tvScriptureTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private. bind passes all eighteen arguments to it only after every lookup
   * has returned a view.
   */
  private ItemDevotionEntryTrackCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout contentPanel,
      @NonNull MaterialButton mbActionBtn, @NonNull MaterialButton mbPlayButton,
      @NonNull RelativeLayout rlDevotionPanel, @NonNull RelativeLayout rlEntryPanel,
      @NonNull RelativeLayout rlScripturePanel, @NonNull View separator,
      @NonNull TextView tvDevotionDuration, @NonNull TextView tvDevotionSubtitle,
      @NonNull TextView tvDevotionTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvScriptureDuration, @NonNull TextView tvScriptureSubtitle,
      @NonNull TextView tvScriptureTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.contentPanel = contentPanel;
    this.mbActionBtn = mbActionBtn;
    this.mbPlayButton = mbPlayButton;
    this.rlDevotionPanel = rlDevotionPanel;
    this.rlEntryPanel = rlEntryPanel;
    this.rlScripturePanel = rlScripturePanel;
    this.separator = separator;
    this.tvDevotionDuration = tvDevotionDuration;
    this.tvDevotionSubtitle = tvDevotionSubtitle;
    this.tvDevotionTitle = tvDevotionTitle;
    this.tvDuration = tvDuration;
    this.tvScriptureDuration = tvScriptureDuration;
    this.tvScriptureSubtitle = tvScriptureSubtitle;
    this.tvScriptureTitle = tvScriptureTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers get the concrete layout type without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemDevotionEntryTrackCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent set to false, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevotionEntryTrackCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the cell root is returned. The parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_devotion_entry_track_cell, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevotionEntryTrackCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast happens before any lookup and without setting id. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any child is checked, and the
      // error message can never name the root.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is assigned before each search, so a null result breaks out of the block with id naming
      // that view.
      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.mbActionBtn;
      MaterialButton mbActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (mbActionBtn == null) {
        break missingId;
      }

      id = R.id.mbPlayButton;
      MaterialButton mbPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayButton == null) {
        break missingId;
      }

      id = R.id.rlDevotionPanel;
      RelativeLayout rlDevotionPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlDevotionPanel == null) {
        break missingId;
      }

      id = R.id.rlEntryPanel;
      RelativeLayout rlEntryPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlEntryPanel == null) {
        break missingId;
      }

      id = R.id.rlScripturePanel;
      RelativeLayout rlScripturePanel = ViewBindings.findChildViewById(rootView, id);
      if (rlScripturePanel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDevotionDuration;
      // The generic lookup is cast to TextView on assignment. A view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      TextView tvDevotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDevotionDuration == null) {
        break missingId;
      }

      id = R.id.tvDevotionSubtitle;
      TextView tvDevotionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevotionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDevotionTitle;
      TextView tvDevotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevotionTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvScriptureDuration;
      TextView tvScriptureDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptureDuration == null) {
        break missingId;
      }

      id = R.id.tvScriptureSubtitle;
      TextView tvScriptureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptureSubtitle == null) {
        break missingId;
      }

      id = R.id.tvScriptureTitle;
      TextView tvScriptureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptureTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object that clRoot already holds.
      return new ItemDevotionEntryTrackCellBinding((ConstraintLayout) rootView, clRoot,
          contentPanel, mbActionBtn, mbPlayButton, rlDevotionPanel, rlEntryPanel, rlScripturePanel,
          separator, tvDevotionDuration, tvDevotionSubtitle, tvDevotionTitle, tvDuration,
          tvScriptureDuration, tvScriptureSubtitle, tvScriptureTitle, tvSubtitle, tvTitle);
    }
    // Only the first missing view is reported. If tvSubtitle and tvTitle are both absent, the
    // checks stop at tvSubtitle, so only id/tvSubtitle appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind can keep its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
