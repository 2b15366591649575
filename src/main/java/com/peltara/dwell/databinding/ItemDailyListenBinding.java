/*
 * Holds typed references to the views of the item_daily_listen layout: a LinearLayout root with
 * constraint layouts, cards, guidelines, buttons, an image and text views. Callers get an instance
 * either through an inflate overload, which creates the view tree and passes it to bind, or by
 * calling bind directly on a tree that already exists. bind looks up all twenty-three required
 * children by resource id in a fixed order. It builds the binding only when every lookup succeeds,
 * and otherwise throws naming the first id it could not find. All fields are final, so the
 * references stay the same for the life of the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot; every public
 * field is set once by the private constructor, and only bind calls it.
 */
public final class ItemDailyListenBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot, which returns it typed as
   * LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDailyDevotionRoot;

  @NonNull
  public final ConstraintLayout clDailyListenRoor;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final MaterialCardView dailyDevotionCard;

  @NonNull
  public final MaterialCardView dailyDevotionDurationCard;

  @NonNull
  public final MaterialCardView dailyListenCard;

  @NonNull
  public final MaterialCardView dailyListenDurationCard;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glVCenter;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView ivDevotion;

  @NonNull
  public final TextView listenOnLabel;

  @NonNull
  public final MaterialButton mbDailyDevotionAction;

  @NonNull
  public final MaterialButton mbDailyListenAction;

  @NonNull
  public final MaterialButton mbDevotionalDetails;

  @NonNull
  public final MaterialButton reminderBtn;

  @NonNull
  public final TextView tvDailyDevotionDuration;

  @NonNull
  public final TextView tvDailyListenDuration;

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

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before passing it here.
   */
  private ItemDailyListenBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDailyDevotionRoot, @NonNull ConstraintLayout clDailyListenRoor,
      @NonNull ConstraintLayout clHeader, @NonNull MaterialCardView dailyDevotionCard,
      @NonNull MaterialCardView dailyDevotionDurationCard,
      @NonNull MaterialCardView dailyListenCard,
      @NonNull MaterialCardView dailyListenDurationCard, @NonNull Guideline glCenter,
      @NonNull Guideline glVCenter, @NonNull TextView infoLabel, @NonNull ImageView ivDevotion,
      @NonNull TextView listenOnLabel, @NonNull MaterialButton mbDailyDevotionAction,
      @NonNull MaterialButton mbDailyListenAction, @NonNull MaterialButton mbDevotionalDetails,
      @NonNull MaterialButton reminderBtn, @NonNull TextView tvDailyDevotionDuration,
      @NonNull TextView tvDailyListenDuration, @NonNull TextView tvDetailsDescription,
      @NonNull TextView tvDetailsTitle, @NonNull TextView tvDevotionListenOn,
      @NonNull TextView tvDevotionSubtitle, @NonNull TextView tvDevotionTitle) {
    this.rootView = rootView;
    this.clDailyDevotionRoot = clDailyDevotionRoot;
    this.clDailyListenRoor = clDailyListenRoor;
    this.clHeader = clHeader;
    this.dailyDevotionCard = dailyDevotionCard;
    this.dailyDevotionDurationCard = dailyDevotionDurationCard;
    this.dailyListenCard = dailyListenCard;
    this.dailyListenDurationCard = dailyListenDurationCard;
    this.glCenter = glCenter;
    this.glVCenter = glVCenter;
    this.infoLabel = infoLabel;
    this.ivDevotion = ivDevotion;
    this.listenOnLabel = listenOnLabel;
    this.mbDailyDevotionAction = mbDailyDevotionAction;
    this.mbDailyListenAction = mbDailyListenAction;
    this.mbDevotionalDetails = mbDevotionalDetails;
    this.reminderBtn = reminderBtn;
    this.tvDailyDevotionDuration = tvDailyDevotionDuration;
    this.tvDailyListenDuration = tvDailyListenDuration;
    this.tvDetailsDescription = tvDetailsDescription;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvDevotionListenOn = tvDevotionListenOn;
    this.tvDevotionSubtitle = tvDevotionSubtitle;
    this.tvDevotionTitle = tvDevotionTitle;
  }

  /**
   * Returns the same object bind received, so changes made through it affect the live view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root element have no
   * container to resolve against, and the caller must add the view somewhere itself.
   */
  @NonNull
  public static ItemDailyListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; when
   * attachToParent is false, parent may be null and only supplies layout params for the root.
   */
  @NonNull
  public static ItemDailyListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so that inflate returns the item's own
    // root rather than parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_daily_listen, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the inflated root
    // is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyListenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // the error message reports that view.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor, so reaching the
    // code after the block means some view was missing.
    missingId: {
      // The first missing id ends the search: if both infoLabel and reminderBtn were absent, only
      // infoLabel would be reported, because it is checked first.
      id = R.id.clDailyDevotionRoot;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; a view with this id but of another class fails the cast at this assignment instead.
      ConstraintLayout clDailyDevotionRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDailyDevotionRoot == null) {
        break missingId;
      }

      id = R.id.clDailyListenRoor;
      ConstraintLayout clDailyListenRoor = ViewBindings.findChildViewById(rootView, id);
      if (clDailyListenRoor == null) {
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

      id = R.id.dailyListenCard;
      MaterialCardView dailyListenCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyListenCard == null) {
        break missingId;
      }

      id = R.id.dailyListenDurationCard;
      MaterialCardView dailyListenDurationCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyListenDurationCard == null) {
        break missingId;
      }

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.glVCenter;
      Guideline glVCenter = ViewBindings.findChildViewById(rootView, id);
      if (glVCenter == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.ivDevotion;
      ImageView ivDevotion = ViewBindings.findChildViewById(rootView, id);
      if (ivDevotion == null) {
        break missingId;
      }

      id = R.id.listenOnLabel;
      TextView listenOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (listenOnLabel == null) {
        break missingId;
      }

      id = R.id.mbDailyDevotionAction;
      MaterialButton mbDailyDevotionAction = ViewBindings.findChildViewById(rootView, id);
      if (mbDailyDevotionAction == null) {
        break missingId;
      }

      id = R.id.mbDailyListenAction;
      MaterialButton mbDailyListenAction = ViewBindings.findChildViewById(rootView, id);
      if (mbDailyListenAction == null) {
        break missingId;
      }

      id = R.id.mbDevotionalDetails;
      MaterialButton mbDevotionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (mbDevotionalDetails == null) {
        break missingId;
      }

      id = R.id.reminderBtn;
      MaterialButton reminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reminderBtn == null) {
        break missingId;
      }

      id = R.id.tvDailyDevotionDuration;
      TextView tvDailyDevotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDevotionDuration == null) {
        break missingId;
      }

      id = R.id.tvDailyListenDuration;
      TextView tvDailyListenDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyListenDuration == null) {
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

      // The LinearLayout cast runs only after all lookups succeed, and it throws
      // ClassCastException if the layout's root is another type.
      return new ItemDailyListenBinding((LinearLayout) rootView, clDailyDevotionRoot,
          clDailyListenRoor, clHeader, dailyDevotionCard, dailyDevotionDurationCard,
          dailyListenCard, dailyListenDurationCard, glCenter, glVCenter, infoLabel, ivDevotion,
          listenOnLabel, mbDailyDevotionAction, mbDailyListenAction, mbDevotionalDetails,
          reminderBtn, tvDailyDevotionDuration, tvDailyListenDuration, tvDetailsDescription,
          tvDetailsTitle, tvDevotionListenOn, tvDevotionSubtitle, tvDevotionTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tvDevotionTitle is reported as a name ending in ":id/tvDevotionTitle" rather than as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller either gets a binding whose fields are
    // all non-null, or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
