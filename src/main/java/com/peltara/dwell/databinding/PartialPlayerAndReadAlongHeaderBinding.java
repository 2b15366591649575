/*
 * Binds a header layout whose ConstraintLayout root holds a background FrameLayout, a title
 * TextView, a TabLayout with a separate shadow view, and two MaterialButtons. bind looks up six
 * children in field order and takes the root itself for rlHeaderRoot. It returns only once all of
 * them are present; otherwise it reports the first missing ID in a NullPointerException.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class PartialPlayerAndReadAlongHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeaderBg;

  @NonNull
  public final MaterialButton mbAdditionalOptions;

  @NonNull
  public final MaterialButton mbClosePlayerAndReader;

  /**
   * rlHeaderRoot holds the root ConstraintLayout, the same object getRoot() returns, not a child
   * view.
   */
  @NonNull
  public final ConstraintLayout rlHeaderRoot;

  /**
   * bind finds this view under the ID tab_layout, so a layout that drops or changes that ID makes
   * binding throw.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so a view of any type carrying the tabShadow ID satisfies the lookup.
   */
  @NonNull
  public final View tabShadow;

  @NonNull
  public final TextView tvContainerTitle;

  private PartialPlayerAndReadAlongHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeaderBg, @NonNull MaterialButton mbAdditionalOptions,
      @NonNull MaterialButton mbClosePlayerAndReader, @NonNull ConstraintLayout rlHeaderRoot,
      @NonNull TabLayout tabLayout, @NonNull View tabShadow, @NonNull TextView tvContainerTitle) {
    this.rootView = rootView;
    this.flHeaderBg = flHeaderBg;
    this.mbAdditionalOptions = mbAdditionalOptions;
    this.mbClosePlayerAndReader = mbClosePlayerAndReader;
    this.rlHeaderRoot = rlHeaderRoot;
    this.tabLayout = tabLayout;
    this.tabShadow = tabShadow;
    this.tvContainerTitle = tvContainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPlayerAndReadAlongHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPlayerAndReadAlongHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.partial_player_and_read_along_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPlayerAndReadAlongHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flHeaderBg;
      FrameLayout flHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderBg == null) {
        break missingId;
      }

      id = R.id.mbAdditionalOptions;
      MaterialButton mbAdditionalOptions = ViewBindings.findChildViewById(rootView, id);
      if (mbAdditionalOptions == null) {
        break missingId;
      }

      id = R.id.mbClosePlayerAndReader;
      MaterialButton mbClosePlayerAndReader = ViewBindings.findChildViewById(rootView, id);
      if (mbClosePlayerAndReader == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If it is not a ConstraintLayout, the
      // ClassCastException arises here, after flHeaderBg and both buttons were found.
      ConstraintLayout rlHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Example: a layout lacking tabShadow but containing every earlier view passes three
      // lookups, the root cast and tab_layout, then breaks here with id set to tabShadow.
      // tvContainerTitle is never looked up.
      id = R.id.tabShadow;
      View tabShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabShadow == null) {
        break missingId;
      }

      id = R.id.tvContainerTitle;
      TextView tvContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerTitle == null) {
        break missingId;
      }

      return new PartialPlayerAndReadAlongHeaderBinding((ConstraintLayout) rootView, flHeaderBg,
          mbAdditionalOptions, mbClosePlayerAndReader, rlHeaderRoot, tabLayout, tabShadow,
          tvContainerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
