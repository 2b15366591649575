/*
 * Gives typed, non-null access to the views of the reflection mode settings card. Both inflate
 * overloads build the layout and pass its root to bind, and bind also accepts a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and calls the private
 * constructor only after all of them are found. The first missing child stops construction with a
 * NullPointerException that names it, so a returned binding has every field set.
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
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ReflectionSeekBarView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ReflectionModeSettingsWidgetBinding implements ViewBinding {
  /**
   * The inflated card itself; rootCard below refers to the same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CheckMarkView reflectBetweenTracks;

  @NonNull
  public final CheckMarkView reflectBetweenVerses;

  @NonNull
  public final LinearLayout reflectionModeContainer;

  @NonNull
  public final ReflectionSeekBarView reflectionSeekBar;

  @NonNull
  public final MaterialCardView rootCard;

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
   * Private, so bind is the only caller, and every view stored here has already been checked for
   * null.
   */
  private ReflectionModeSettingsWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull CheckMarkView reflectBetweenTracks,
      @NonNull CheckMarkView reflectBetweenVerses, @NonNull LinearLayout reflectionModeContainer,
      @NonNull ReflectionSeekBarView reflectionSeekBar, @NonNull MaterialCardView rootCard,
      @NonNull SwitchMaterial switcher, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View vSep, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.reflectBetweenTracks = reflectBetweenTracks;
    this.reflectBetweenVerses = reflectBetweenVerses;
    this.reflectionModeContainer = reflectionModeContainer;
    this.reflectionSeekBar = reflectionSeekBar;
    this.rootCard = rootCard;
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
   * With no parent, the inflater builds no LayoutParams for the card, so its XML layout_
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static ReflectionModeSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReflectionModeSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root as the card;
    // attaching inside inflate would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.reflection_mode_settings_widget, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, and all fourteen child ids below must be found beneath
   * it.
   */
  @NonNull
  public static ReflectionModeSettingsWidgetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.reflectBetweenTracks;
      CheckMarkView reflectBetweenTracks = ViewBindings.findChildViewById(rootView, id);
      if (reflectBetweenTracks == null) {
        break missingId;
      }

      id = R.id.reflectBetweenVerses;
      CheckMarkView reflectBetweenVerses = ViewBindings.findChildViewById(rootView, id);
      if (reflectBetweenVerses == null) {
        break missingId;
      }

      id = R.id.reflection_mode_container;
      LinearLayout reflectionModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (reflectionModeContainer == null) {
        break missingId;
      }

      id = R.id.reflection_seek_bar;
      ReflectionSeekBarView reflectionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (reflectionSeekBar == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root of another type throws ClassCastException here,
      // but only after the eight lookups above have succeeded, so a missing early child is
      // reported first.
      MaterialCardView rootCard = (MaterialCardView) rootView;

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

      // The root is passed twice, once as rootView and once as rootCard.
      return new ReflectionModeSettingsWidgetBinding((MaterialCardView) rootView, ivArrow, ivIcon,
          llContent, llTitle, reflectBetweenTracks, reflectBetweenVerses, reflectionModeContainer,
          reflectionSeekBar, rootCard, switcher, tvInfo, tvTitle, tvValue, vSep, vSpacer);
    }
    // Reached only by a break, so id holds the first missing child: if ivArrow is found but ivIcon
    // is not, id is R.id.ivIcon and the resource name ends in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
