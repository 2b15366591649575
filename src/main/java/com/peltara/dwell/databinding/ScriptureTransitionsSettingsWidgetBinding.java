/*
 * Binds the scripture transitions settings card to typed fields, so callers reach its check marks,
 * switch and text views without lookups of their own. Either inflate overload ends in bind. bind
 * searches the tree for thirteen child ids in field order and builds the instance only when all of
 * them exist. Otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScriptureTransitionsSettingsWidgetBinding implements ViewBinding {
  /**
   * The root card; getRoot returns it, and rootCard holds the same reference.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckMarkView chimeMode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final CheckMarkView spokenMode;

  @NonNull
  public final SwitchMaterial switcher;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vSep;

  @NonNull
  public final View vSpacer;

  /**
   * Only bind constructs instances, passing views it has already verified, so no field is null.
   */
  private ScriptureTransitionsSettingsWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckMarkView chimeMode, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout optionsContainer, @NonNull MaterialCardView rootCard,
      @NonNull CheckMarkView spokenMode, @NonNull SwitchMaterial switcher, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvValue, @NonNull View vSep,
      @NonNull View vSpacer) {
    this.rootView = rootView;
    this.chimeMode = chimeMode;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.optionsContainer = optionsContainer;
    this.rootCard = rootCard;
    this.spokenMode = spokenMode;
    this.switcher = switcher;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vSep = vSep;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Returns a card with no parent and no LayoutParams from its XML root; it must still be added to
   * a container to be shown.
   */
  @NonNull
  public static ScriptureTransitionsSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScriptureTransitionsSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that root is always the card; the optional parent only lets the
    // inflater build LayoutParams.
    View root = inflater.inflate(R.layout.scripture_transitions_settings_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from this layout however it was inflated; the root must be a MaterialCardView.
   */
  @NonNull
  public static ScriptureTransitionsSettingsWidgetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // chimeMode comes first in lookup order, so when it is missing it is the one reported, even
      // if others are missing too.
      id = R.id.chimeMode;
      CheckMarkView chimeMode = ViewBindings.findChildViewById(rootView, id);
      if (chimeMode == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for; after six successful lookups, a root of another type
      // throws ClassCastException here.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.spokenMode;
      CheckMarkView spokenMode = ViewBindings.findChildViewById(rootView, id);
      if (spokenMode == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchMaterial switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // rootView and rootCard receive the same cast root.
      return new ScriptureTransitionsSettingsWidgetBinding((MaterialCardView) rootView, chimeMode,
          ivArrow, ivIcon, llContent, llTitle, optionsContainer, rootCard, spokenMode, switcher,
          tvInfo, tvTitle, tvValue, vSep, vSpacer);
    }
    // Reached only through a break; getResourceName turns id into a full name, so a missing
    // spokenMode gives a message ending in id/spokenMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
