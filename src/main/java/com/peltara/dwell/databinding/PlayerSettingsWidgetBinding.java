/*
 * Turns the player_settings_widget layout into a holder for its MaterialCardView root and ten
 * children: two ImageViews, two LinearLayouts, a SwitchMaterial, three TextViews and two plain
 * Views. The card itself is exposed twice, through getRoot() and the rootCard field. Both inflate
 * overloads end in bind, which checks each child by id and throws naming the first absent one. A
 * returned binding therefore has every field non-null, but it stores only references and
 * configures none of the views.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PlayerSettingsWidgetBinding implements ViewBinding {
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

  /**
   * Same object as rootView: bind casts the root itself rather than looking up an id, so changes
   * through rootCard apply to the view getRoot() returns.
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

  /**
   * vSep and vSpacer are plain Views, so any view class under those ids passes.
   */
  @NonNull
  public final View vSep;

  @NonNull
  public final View vSpacer;

  private PlayerSettingsWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull MaterialCardView rootCard,
      @NonNull SwitchMaterial switcher, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View vSep, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llTitle = llTitle;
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

  @NonNull
  public static PlayerSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.player_settings_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor-parameter order, so the first missing id in this sequence
      // is the one reported.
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

      // This cast sits after the ivArrow, ivIcon, llContent and llTitle checks. A root that is not
      // a MaterialCardView therefore throws ClassCastException only once those four are found,
      // before switcher and later ids are checked.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.switcher;
      // The SwitchMaterial type comes from the assignment. A plain Switch or other view with this
      // id throws ClassCastException instead of being reported as missing.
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

      // The second cast of rootView repeats the one made for rootCard and yields the same object,
      // so the two fields cannot diverge.
      return new PlayerSettingsWidgetBinding((MaterialCardView) rootView, ivArrow, ivIcon, llContent,
          llTitle, rootCard, switcher, tvInfo, tvTitle, tvValue, vSep, vSpacer);
    }
    // Example: if every lookup before vSep succeeds and vSep is absent, id is R.id.vSep and the
    // message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
