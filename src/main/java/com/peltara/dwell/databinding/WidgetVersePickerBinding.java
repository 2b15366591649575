/*
 * Binds the views of the widget_verse_picker layout, whose root is a MaterialCardView, to typed
 * final fields. inflate inflates the layout without attaching it, adds it to the parent if asked,
 * then passes the root to bind. bind looks up each child id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Callers then reach the cards, action
 * rows, buttons, labels and separators through these fields instead of repeating lookups.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class WidgetVersePickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final LinearLayout llPlaylist;

  @NonNull
  public final LinearLayout llReadAlong;

  @NonNull
  public final MaterialButton mbFavorite;

  @NonNull
  public final MaterialButton mbListenBtn;

  @NonNull
  public final MaterialButton mbPlaylist;

  @NonNull
  public final MaterialButton mbReadAlong;

  @NonNull
  public final MaterialCardView pimpCard;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextView tvPlaylist;

  @NonNull
  public final TextView tvReadAlong;

  @NonNull
  public final TextView tvReferenceTitle;

  @NonNull
  public final View vActionSep;

  @NonNull
  public final View vCenterSep;

  /**
   * Private so that instances come only from bind, which passes an argument here only after
   * finding it non-null.
   */
  private WidgetVersePickerBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clActions, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llListen,
      @NonNull LinearLayout llPlaylist, @NonNull LinearLayout llReadAlong,
      @NonNull MaterialButton mbFavorite, @NonNull MaterialButton mbListenBtn,
      @NonNull MaterialButton mbPlaylist, @NonNull MaterialButton mbReadAlong,
      @NonNull MaterialCardView pimpCard, @NonNull MaterialCardView rootCard,
      @NonNull TextView tvFavorite, @NonNull TextView tvListen, @NonNull TextView tvPlaylist,
      @NonNull TextView tvReadAlong, @NonNull TextView tvReferenceTitle, @NonNull View vActionSep,
      @NonNull View vCenterSep) {
    this.rootView = rootView;
    this.clActions = clActions;
    this.clRoot = clRoot;
    this.llFavorite = llFavorite;
    this.llListen = llListen;
    this.llPlaylist = llPlaylist;
    this.llReadAlong = llReadAlong;
    this.mbFavorite = mbFavorite;
    this.mbListenBtn = mbListenBtn;
    this.mbPlaylist = mbPlaylist;
    this.mbReadAlong = mbReadAlong;
    this.pimpCard = pimpCard;
    this.rootCard = rootCard;
    this.tvFavorite = tvFavorite;
    this.tvListen = tvListen;
    this.tvPlaylist = tvPlaylist;
    this.tvReadAlong = tvReadAlong;
    this.tvReferenceTitle = tvReferenceTitle;
    this.vActionSep = vActionSep;
    this.vCenterSep = vCenterSep;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The card at the top of the layout, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static WidgetVersePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVersePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.widget_verse_picker, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child that is missing makes bind throw here, after the view may already have
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static WidgetVersePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup and leaves the block on null. For example, if tvListen
    // is absent, control reaches the throw with id equal to R.id.tvListen, and no later ids are
    // checked.
    missingId: {
      id = R.id.clActions;
      // findChildViewById searches the descendants of rootView, so each view may sit at any depth
      // under the card.
      ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.llPlaylist;
      LinearLayout llPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylist == null) {
        break missingId;
      }

      id = R.id.llReadAlong;
      LinearLayout llReadAlong = ViewBindings.findChildViewById(rootView, id);
      if (llReadAlong == null) {
        break missingId;
      }

      id = R.id.mbFavorite;
      MaterialButton mbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (mbFavorite == null) {
        break missingId;
      }

      id = R.id.mbListenBtn;
      MaterialButton mbListenBtn = ViewBindings.findChildViewById(rootView, id);
      if (mbListenBtn == null) {
        break missingId;
      }

      id = R.id.mbPlaylist;
      MaterialButton mbPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (mbPlaylist == null) {
        break missingId;
      }

      id = R.id.mbReadAlong;
      MaterialButton mbReadAlong = ViewBindings.findChildViewById(rootView, id);
      if (mbReadAlong == null) {
        break missingId;
      }

      id = R.id.pimpCard;
      MaterialCardView pimpCard = ViewBindings.findChildViewById(rootView, id);
      if (pimpCard == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a MaterialCardView fails here with
      // ClassCastException instead of the missing-id error.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvListen;
      TextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tvPlaylist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tvReadAlong;
      TextView tvReadAlong = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAlong == null) {
        break missingId;
      }

      id = R.id.tvReferenceTitle;
      TextView tvReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTitle == null) {
        break missingId;
      }

      id = R.id.vActionSep;
      View vActionSep = ViewBindings.findChildViewById(rootView, id);
      if (vActionSep == null) {
        break missingId;
      }

      id = R.id.vCenterSep;
      View vCenterSep = ViewBindings.findChildViewById(rootView, id);
      if (vCenterSep == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView fills both the root slot and
      // rootCard.
      return new WidgetVersePickerBinding((MaterialCardView) rootView, clActions, clRoot, llFavorite,
          llListen, llPlaylist, llReadAlong, mbFavorite, mbListenBtn, mbPlaylist, mbReadAlong,
          pimpCard, rootCard, tvFavorite, tvListen, tvPlaylist, tvReadAlong, tvReferenceTitle,
          vActionSep, vCenterSep);
    }
    // getResourceName gives the full "package:type/entry" form of the id; an unknown id would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
