/*
 * Binds the views of the series header layout to typed, non-null fields so callers can reach them
 * without their own lookups. A caller gets an instance in one of two ways: inflate builds the view
 * tree from R.layout.item_series_header and hands it to bind, or the caller runs bind directly on
 * a tree it already has. bind looks up each required child by id in a fixed order and throws on
 * the first one that is absent, so every public field of a returned instance is filled. The root
 * LinearLayout is held twice, as rootView and as llRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemSeriesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final ConstraintLayout clCompanionVersesContainer;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaterialButton mbPlayIntroduction;

  @NonNull
  public final MaterialButton mbPlayToday;

  @NonNull
  public final SwitchMaterial switchCompanionVerses;

  @NonNull
  public final TextView tvPlayCompanionVerses;

  @NonNull
  public final TextView tvPlayCompanionVersesMsg;

  @NonNull
  public final View vSep;

  private ItemSeriesHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView artwork,
      @NonNull ConstraintLayout clCompanionVersesContainer, @NonNull TextView descriptionLabel,
      @NonNull LinearLayout llRoot, @NonNull MaterialButton mbPlayIntroduction,
      @NonNull MaterialButton mbPlayToday, @NonNull SwitchMaterial switchCompanionVerses,
      @NonNull TextView tvPlayCompanionVerses, @NonNull TextView tvPlayCompanionVersesMsg,
      @NonNull View vSep) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.clCompanionVersesContainer = clCompanionVersesContainer;
    this.descriptionLabel = descriptionLabel;
    this.llRoot = llRoot;
    this.mbPlayIntroduction = mbPlayIntroduction;
    this.mbPlayToday = mbPlayToday;
    this.switchCompanionVerses = switchCompanionVerses;
    this.tvPlayCompanionVerses = tvPlayCompanionVerses;
    this.tvPlayCompanionVersesMsg = tvPlayCompanionVersesMsg;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so attaching happens only through the explicit addView below, after
    // inflation has finished.
    View root = inflater.inflate(R.layout.item_series_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.clCompanionVersesContainer;
      ConstraintLayout clCompanionVersesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCompanionVersesContainer == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a lookup, so it cannot be missing and never
      // sets id. That is why it sits between the lookups without a null check.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mbPlayIntroduction;
      MaterialButton mbPlayIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayIntroduction == null) {
        break missingId;
      }

      id = R.id.mbPlayToday;
      MaterialButton mbPlayToday = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayToday == null) {
        break missingId;
      }

      id = R.id.switchCompanionVerses;
      SwitchMaterial switchCompanionVerses = ViewBindings.findChildViewById(rootView, id);
      if (switchCompanionVerses == null) {
        break missingId;
      }

      id = R.id.tvPlayCompanionVerses;
      TextView tvPlayCompanionVerses = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCompanionVerses == null) {
        break missingId;
      }

      id = R.id.tvPlayCompanionVersesMsg;
      TextView tvPlayCompanionVersesMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCompanionVersesMsg == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      return new ItemSeriesHeaderBinding((LinearLayout) rootView, artwork,
          clCompanionVersesContainer, descriptionLabel, llRoot, mbPlayIntroduction, mbPlayToday,
          switchCompanionVerses, tvPlayCompanionVerses, tvPlayCompanionVersesMsg, vSep);
    }
    // Reached only by a break, so id holds the resource id of the absent view. getResourceName
    // turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
