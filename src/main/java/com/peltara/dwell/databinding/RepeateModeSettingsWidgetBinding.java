/*
 * Holds the views of the repeat mode settings card as typed final fields. inflate builds the
 * layout and hands its root to bind, which can also be used on a view inflated elsewhere. bind
 * finds each of the fourteen required children by id and stops at the first absent one with a
 * NullPointerException that names it. Only when all children are present does it call the private
 * constructor, so no field is null once a binding exists.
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

/**
 * One instance per inflated card; it keeps the views it was given and never looks them up again.
 */
public final class RepeateModeSettingsWidgetBinding implements ViewBinding {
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
  public final CheckMarkView repeatAll;

  /**
   * Typed CheckMarkView, whereas repeateModeContainer below is a LinearLayout, so the view under
   * repeat_container must be a CheckMarkView.
   */
  @NonNull
  public final CheckMarkView repeatContainer;

  @NonNull
  public final CheckMarkView repeatOne;

  @NonNull
  public final LinearLayout repeateModeContainer;

  /**
   * bind sets this to the root itself, so it is the same object as rootView and the value of
   * getRoot.
   */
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

  private RepeateModeSettingsWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull CheckMarkView repeatAll,
      @NonNull CheckMarkView repeatContainer, @NonNull CheckMarkView repeatOne,
      @NonNull LinearLayout repeateModeContainer, @NonNull MaterialCardView rootCard,
      @NonNull SwitchMaterial switcher, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View vSep, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.repeatAll = repeatAll;
    this.repeatContainer = repeatContainer;
    this.repeatOne = repeatOne;
    this.repeateModeContainer = repeateModeContainer;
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
   * Leaves the card without a parent; the caller adds it to a container afterward.
   */
  @NonNull
  public static RepeateModeSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeateModeSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies LayoutParams here; the view is added below so that
    // root stays the card rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.repeate_mode_settings_widget, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, provided the root is a MaterialCardView.
   */
  @NonNull
  public static RepeateModeSettingsWidgetBinding bind(@NonNull View rootView) {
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

      id = R.id.repeat_all;
      // The view under each id must also have the declared type; a mismatch throws
      // ClassCastException at this assignment instead of the missing-view error.
      CheckMarkView repeatAll = ViewBindings.findChildViewById(rootView, id);
      if (repeatAll == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      CheckMarkView repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.repeat_one;
      CheckMarkView repeatOne = ViewBindings.findChildViewById(rootView, id);
      if (repeatOne == null) {
        break missingId;
      }

      id = R.id.repeate_mode_container;
      LinearLayout repeateModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeateModeContainer == null) {
        break missingId;
      }

      // This is only a cast, placed after the eight lookups above, so a wrong root type surfaces
      // only once those children exist.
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

      return new RepeateModeSettingsWidgetBinding((MaterialCardView) rootView, ivArrow, ivIcon,
          llContent, llTitle, repeatAll, repeatContainer, repeatOne, repeateModeContainer, rootCard,
          switcher, tvInfo, tvTitle, tvValue, vSep, vSpacer);
    }
    // id still holds the child whose lookup failed: if the first four are found and repeat_all is
    // not, the message ends in id/repeat_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
