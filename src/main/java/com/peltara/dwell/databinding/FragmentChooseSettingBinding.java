/*
 * Binds the choose-setting layout, a LinearLayout root holding a ConstraintLayout, a
 * CardHeaderView header, a spacer view and a RecyclerView list. inflate creates the views and
 * passes the root to bind. bind looks up the four children by id in order and returns the holder,
 * or throws a NullPointerException naming the first missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView;

public final class FragmentChooseSettingBinding implements ViewBinding {
  /**
   * The layout root handed to bind. getRoot returns it, and no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CardHeaderView header;

  @NonNull
  public final View headerSpacer;

  @NonNull
  public final RecyclerView list;

  private FragmentChooseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CardHeaderView header,
      @NonNull View headerSpacer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.header = header;
    this.headerSpacer = headerSpacer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent. addView
    // then attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches only below the root and yields null for an absent id, sending control
      // past the block. For example, a missing headerSpacer leaves id at R.id.headerSpacer after
      // clHeader and header were found.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.header;
      CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      View headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all four children are found. A root of another
      // type throws ClassCastException here.
      return new FragmentChooseSettingBinding((LinearLayout) rootView, clHeader, header,
          headerSpacer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
