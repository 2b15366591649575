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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds item_daily's sixteen views, all required; the two guidelines are bound as views even
 * though they only position other views.
 */
public final class ItemDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ConstraintLayout clDailyDevotionRoot;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final MaterialCardView dailyDevotionCard;

  @NonNull
  public final MaterialCardView dailyDevotionDurationCard;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glVCenter;

  @NonNull
  public final ImageView ivDevotion;

  @NonNull
  public final MaterialButton mbDailyDevotionAction;

  @NonNull
  public final TextView tvDailyDevotionDuration;

  @NonNull
  public final TextView tvDetailsDescription;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvDevotionListenOn;

  @NonNull
  public final TextView tvDevotionSubtitle;

  @NonNull
  public final TextView tvDevotionTitle;

  private ItemDailyBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpacer,
      @NonNull ConstraintLayout clDailyDevotionRoot, @NonNull ConstraintLayout clHeader,
      @NonNull MaterialCardView dailyDevotionCard,
      @NonNull MaterialCardView dailyDevotionDurationCard, @NonNull Guideline glCenter,
      @NonNull Guideline glVCenter, @NonNull ImageView ivDevotion,
      @NonNull MaterialButton mbDailyDevotionAction, @NonNull TextView tvDailyDevotionDuration,
      @NonNull TextView tvDetailsDescription, @NonNull TextView tvDetailsTitle,
      @NonNull TextView tvDevotionListenOn, @NonNull TextView tvDevotionSubtitle,
      @NonNull TextView tvDevotionTitle) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.clDailyDevotionRoot = clDailyDevotionRoot;
    this.clHeader = clHeader;
    this.dailyDevotionCard = dailyDevotionCard;
    this.dailyDevotionDurationCard = dailyDevotionDurationCard;
    this.glCenter = glCenter;
    this.glVCenter = glVCenter;
    this.ivDevotion = ivDevotion;
    this.mbDailyDevotionAction = mbDailyDevotionAction;
    this.tvDailyDevotionDuration = tvDailyDevotionDuration;
    this.tvDetailsDescription = tvDetailsDescription;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvDevotionListenOn = tvDevotionListenOn;
    this.tvDevotionSubtitle = tvDevotionSubtitle;
    this.tvDevotionTitle = tvDevotionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_daily, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Children are checked one by one in this order; the first absent id stops the checks and is
    // the only one reported.
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.clDailyDevotionRoot;
      ConstraintLayout clDailyDevotionRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDailyDevotionRoot == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.dailyDevotionCard;
      MaterialCardView dailyDevotionCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyDevotionCard == null) {
        break missingId;
      }

      id = R.id.dailyDevotionDurationCard;
      MaterialCardView dailyDevotionDurationCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyDevotionDurationCard == null) {
        break missingId;
      }

      id = R.id.glCenter;
      // Guidelines are required like any other child; dropping one from the layout makes bind
      // throw.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.glVCenter;
      Guideline glVCenter = ViewBindings.findChildViewById(rootView, id);
      if (glVCenter == null) {
        break missingId;
      }

      id = R.id.ivDevotion;
      ImageView ivDevotion = ViewBindings.findChildViewById(rootView, id);
      if (ivDevotion == null) {
        break missingId;
      }

      id = R.id.mbDailyDevotionAction;
      MaterialButton mbDailyDevotionAction = ViewBindings.findChildViewById(rootView, id);
      if (mbDailyDevotionAction == null) {
        break missingId;
      }

      id = R.id.tvDailyDevotionDuration;
      TextView tvDailyDevotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDevotionDuration == null) {
        break missingId;
      }

      id = R.id.tvDetailsDescription;
      TextView tvDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsDescription == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvDevotionListenOn;
      TextView tvDevotionListenOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDevotionListenOn == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException after every
      // child was found.
      return new ItemDailyBinding((LinearLayout) rootView, bottomSpacer, clDailyDevotionRoot,
          clHeader, dailyDevotionCard, dailyDevotionDurationCard, glCenter, glVCenter, ivDevotion,
          mbDailyDevotionAction, tvDailyDevotionDuration, tvDetailsDescription, tvDetailsTitle,
          tvDevotionListenOn, tvDevotionSubtitle, tvDevotionTitle);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
