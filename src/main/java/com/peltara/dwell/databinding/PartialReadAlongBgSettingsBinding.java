/*
 * Turns the partial_read_along_bg_settings layout into a holder for its RelativeLayout root, five
 * TextViews, five SeekBars and one plain View. The inflate overloads inflate without attaching,
 * optionally add the view to parent, then hand it to bind. bind checks all eleven children in
 * constructor-parameter order and fails on the first absent one. The class only stores references:
 * it sets no values, ranges or listeners, so reading and reacting to the seek bars is up to the
 * code holding the binding.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

/**
 * Field names do not always match resource ids (blurSeekBar is read from R.id.blur_seek_bar,
 * blurLabel from R.id.blurLabel). When tracing a field to the layout, search by the id used in
 * bind, not by the field name.
 */
public final class PartialReadAlongBgSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blurLabel;

  @NonNull
  public final TextView blurSamplingLabel;

  @NonNull
  public final SeekBar blurSamplingSeekBar;

  @NonNull
  public final SeekBar blurSeekBar;

  @NonNull
  public final TextView darknestLabel;

  @NonNull
  public final SeekBar darknestSeekBar;

  @NonNull
  public final TextView saturationLabel;

  @NonNull
  public final SeekBar saturationSeekBar;

  @NonNull
  public final TextView scaleLabel;

  @NonNull
  public final SeekBar scaleSeekBar;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup, and callers get
   * only the base View API without a cast.
   */
  @NonNull
  public final View slideCloseView;

  private PartialReadAlongBgSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blurLabel, @NonNull TextView blurSamplingLabel,
      @NonNull SeekBar blurSamplingSeekBar, @NonNull SeekBar blurSeekBar,
      @NonNull TextView darknestLabel, @NonNull SeekBar darknestSeekBar,
      @NonNull TextView saturationLabel, @NonNull SeekBar saturationSeekBar,
      @NonNull TextView scaleLabel, @NonNull SeekBar scaleSeekBar,
      @NonNull View slideCloseView) {
    this.rootView = rootView;
    this.blurLabel = blurLabel;
    this.blurSamplingLabel = blurSamplingLabel;
    this.blurSamplingSeekBar = blurSamplingSeekBar;
    this.blurSeekBar = blurSeekBar;
    this.darknestLabel = darknestLabel;
    this.darknestSeekBar = darknestSeekBar;
    this.saturationLabel = saturationLabel;
    this.saturationSeekBar = saturationSeekBar;
    this.scaleLabel = scaleLabel;
    this.scaleSeekBar = scaleSeekBar;
    this.slideCloseView = slideCloseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialReadAlongBgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialReadAlongBgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time. Attaching happens afterwards
    // through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.partial_read_along_bg_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialReadAlongBgSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.blurLabel;
      TextView blurLabel = ViewBindings.findChildViewById(rootView, id);
      if (blurLabel == null) {
        break missingId;
      }

      id = R.id.blurSamplingLabel;
      TextView blurSamplingLabel = ViewBindings.findChildViewById(rootView, id);
      if (blurSamplingLabel == null) {
        break missingId;
      }

      // The ids switch between camelCase and snake_case from one pair to the next. Renaming any of
      // them in the layout means updating the matching constant here, or bind will report it as
      // missing.
      id = R.id.blur_sampling_seek_bar;
      SeekBar blurSamplingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurSamplingSeekBar == null) {
        break missingId;
      }

      id = R.id.blur_seek_bar;
      SeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekBar == null) {
        break missingId;
      }

      id = R.id.darknestLabel;
      TextView darknestLabel = ViewBindings.findChildViewById(rootView, id);
      if (darknestLabel == null) {
        break missingId;
      }

      id = R.id.darknest_seek_bar;
      SeekBar darknestSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (darknestSeekBar == null) {
        break missingId;
      }

      id = R.id.saturationLabel;
      TextView saturationLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturationLabel == null) {
        break missingId;
      }

      id = R.id.saturation_seek_bar;
      SeekBar saturationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      id = R.id.scaleLabel;
      TextView scaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scaleLabel == null) {
        break missingId;
      }

      id = R.id.scale_seek_bar;
      SeekBar scaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeekBar == null) {
        break missingId;
      }

      id = R.id.slide_close_view;
      // A View target accepts any widget class, so this lookup can fail only on absence, never on
      // type.
      View slideCloseView = ViewBindings.findChildViewById(rootView, id);
      if (slideCloseView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eleven lookups succeed, so a wrong root type
      // is reported after missing children, not before.
      return new PartialReadAlongBgSettingsBinding((RelativeLayout) rootView, blurLabel,
          blurSamplingLabel, blurSamplingSeekBar, blurSeekBar, darknestLabel, darknestSeekBar,
          saturationLabel, saturationSeekBar, scaleLabel, scaleSeekBar, slideCloseView);
    }
    // getResourceName returns the full package:type/entry form. Example: with every child present
    // except slide_close_view, the message ends in that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
