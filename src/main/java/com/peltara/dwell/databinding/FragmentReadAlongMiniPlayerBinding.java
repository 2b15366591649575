/*
 * Binds the views of the fragment_read_along_mini_player layout to typed fields. Both inflate
 * methods end in bind, which looks up each required child in order and throws a
 * NullPointerException naming the first id it cannot find. The root ConstraintLayout is exposed
 * twice, through getRoot and the public root field, which hold the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReadAlongMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbReadAlongSettings;

  @NonNull
  public final MaterialButton mbReadAlongToggle;

  @NonNull
  public final MaterialButton playPauseBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView referenceLabel;

  /**
   * Not looked up: bind assigns the root view itself, so this field and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so instances come only from bind after all its lookups succeed.
   */
  private FragmentReadAlongMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbReadAlongSettings, @NonNull MaterialButton mbReadAlongToggle,
      @NonNull MaterialButton playPauseBtn, @NonNull ProgressBar progressBar,
      @NonNull TextView referenceLabel, @NonNull ConstraintLayout root,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.mbReadAlongSettings = mbReadAlongSettings;
    this.mbReadAlongToggle = mbReadAlongToggle;
    this.playPauseBtn = playPauseBtn;
    this.progressBar = progressBar;
    this.referenceLabel = referenceLabel;
    this.root = root;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadAlongMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes give no layout parameters, and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadAlongMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_read_along_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if play_pause_btn is absent, the two mbReadAlong buttons are found first, the
   * break leaves id at R.id.play_pause_btn, and the exception names that id even if title_label is
   * missing as well.
   */
  @NonNull
  public static FragmentReadAlongMiniPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mbReadAlongSettings;
      MaterialButton mbReadAlongSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbReadAlongSettings == null) {
        break missingId;
      }

      id = R.id.mbReadAlongToggle;
      MaterialButton mbReadAlongToggle = ViewBindings.findChildViewById(rootView, id);
      if (mbReadAlongToggle == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      MaterialButton playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reference_label;
      TextView referenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (referenceLabel == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only below the root; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new FragmentReadAlongMiniPlayerBinding((ConstraintLayout) rootView,
          mbReadAlongSettings, mbReadAlongToggle, playPauseBtn, progressBar, referenceLabel, root,
          titleLabel);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
