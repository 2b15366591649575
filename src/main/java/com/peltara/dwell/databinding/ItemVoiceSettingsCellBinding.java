/*
 * Binds item_voice_settings_cell, a RelativeLayout-rooted row with an icon, title, language, info
 * and flag labels, a checkmark, a top separator and two LinearLayout containers. The inflate
 * overloads hand the inflated root to bind. bind looks up nine children by ID in field order and
 * stops at the first missing one with a NullPointerException naming it. The root is exposed both
 * through getRoot and through the public root field, and both refer to the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemVoiceSettingsCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmarkIcon;

  @NonNull
  public final TextView flagLabel;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final LinearLayout rightItemsContainer;

  /**
   * Holds the same RelativeLayout as rootView. It is the cast root, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleLabel;

  /**
   * Typed only as View, so any view class under the topSeparator ID is accepted.
   */
  @NonNull
  public final View topSeparator;

  private ItemVoiceSettingsCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmarkIcon, @NonNull TextView flagLabel,
      @NonNull LinearLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull TextView infoLabel, @NonNull TextView languageLabel,
      @NonNull LinearLayout rightItemsContainer, @NonNull RelativeLayout root,
      @NonNull TextView titleLabel, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.checkmarkIcon = checkmarkIcon;
    this.flagLabel = flagLabel;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.infoLabel = infoLabel;
    this.languageLabel = languageLabel;
    this.rightItemsContainer = rightItemsContainer;
    this.root = root;
    this.titleLabel = titleLabel;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceSettingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceSettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated view and is separate from the field of the same name. bind
    // later fills that field with this same object.
    View root = inflater.inflate(R.layout.item_voice_settings_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceSettingsCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. For example, with both info_label and title_label absent, the
      // exception names info_label, because the break happens at the first gap.
      id = R.id.checkmark_icon;
      ImageView checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.flagLabel;
      TextView flagLabel = ViewBindings.findChildViewById(rootView, id);
      if (flagLabel == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.rightItemsContainer;
      LinearLayout rightItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightItemsContainer == null) {
        break missingId;
      }

      // root is taken from rootView without a search, so this step cannot break out of the block.
      // A root of another type throws a ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // rootView and root are passed as two arguments but are one object.
      return new ItemVoiceSettingsCellBinding((RelativeLayout) rootView, checkmarkIcon, flagLabel,
          iconContainer, iconImage, infoLabel, languageLabel, rightItemsContainer, root, titleLabel,
          topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
