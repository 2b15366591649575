/*
 * Binds the item_dark_checkmark_cell layout, a RelativeLayout root holding a CheckMarkView, a
 * FrameLayout and a TextView, to typed final fields. inflate creates the view tree and hands it to
 * bind, which finds the three children in order and throws naming the first one missing.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView;

public final class ItemDarkCheckmarkCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckMarkView checkMarkView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemDarkCheckmarkCellBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckMarkView checkMarkView, @NonNull FrameLayout flHeader,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.checkMarkView = checkMarkView;
    this.flHeader = flHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDarkCheckmarkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDarkCheckmarkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than parent; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.item_dark_checkmark_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDarkCheckmarkCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as checkMarkView, flHeader, tvHeader; if only tvHeader is absent, the first two
    // succeed and the message names tvHeader.
    missingId: {
      id = R.id.checkMarkView;
      // The assignment's type requires the view found under this id to be a CheckMarkView,
      // otherwise the cast here fails.
      CheckMarkView checkMarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkView == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemDarkCheckmarkCellBinding((RelativeLayout) rootView, checkMarkView, flHeader,
          tvHeader);
    }
    // Reports the id left in id by the failed lookup, as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
