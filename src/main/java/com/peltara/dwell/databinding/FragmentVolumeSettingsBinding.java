/*
 * Binds the volume settings layout: a RelativeLayout root with a LinearLayout content area, three
 * seek bars, three icons, three labels and a plain View. Both inflate overloads create the tree
 * and pass it to bind. bind resolves eleven children by id in a fixed order and builds the binding
 * only once all are present. The first absent id stops the lookups and is thrown back by name. The
 * fields are final, set once from bind's lookups, and not refreshed afterwards.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentVolumeSettingsBinding implements ViewBinding {
  /**
   * The root; this class has no separate public alias for it, so getRoot is the way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SeekBar masterSeekBar;

  @NonNull
  public final ImageView masterVolumeIcon;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final ImageView musicVolumeIcon;

  /**
   * Typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View slideCloseView;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvVoices;

  @NonNull
  public final ImageView voiceVolumeIcon;

  @NonNull
  public final SeekBar voicesSeekBar;

  /**
   * Private: bind is the only caller, and it passes the root plus eleven children that have each
   * been checked for null.
   */
  private FragmentVolumeSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull SeekBar masterSeekBar,
      @NonNull ImageView masterVolumeIcon, @NonNull SeekBar musicSeekBar,
      @NonNull ImageView musicVolumeIcon, @NonNull View slideCloseView,
      @NonNull TextView tvMaster, @NonNull TextView tvMusic, @NonNull TextView tvVoices,
      @NonNull ImageView voiceVolumeIcon, @NonNull SeekBar voicesSeekBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.masterSeekBar = masterSeekBar;
    this.masterVolumeIcon = masterVolumeIcon;
    this.musicSeekBar = musicSeekBar;
    this.musicVolumeIcon = musicVolumeIcon;
    this.slideCloseView = slideCloseView;
    this.tvMaster = tvMaster;
    this.tvMusic = tvMusic;
    this.tvVoices = tvVoices;
    this.voiceVolumeIcon = voiceVolumeIcon;
    this.voicesSeekBar = voicesSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params for the root; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_volume_settings, parent, false);
    // With the flag true the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The eleven lookups run in this order and stop at the first miss. For example, if tvMusic
      // and voices_seek_bar are both missing, id stays at R.id.tvMusic, and only that name is
      // reported.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Several ids are snake_case (master_seek_bar, slide_close_view, and others), while the
      // fields are camelCase; the id name is what appears in the exception.
      id = R.id.master_seek_bar;
      SeekBar masterSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (masterSeekBar == null) {
        break missingId;
      }

      id = R.id.master_volume_icon;
      ImageView masterVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (masterVolumeIcon == null) {
        break missingId;
      }

      id = R.id.music_seek_bar;
      SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.music_volume_icon;
      ImageView musicVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeIcon == null) {
        break missingId;
      }

      id = R.id.slide_close_view;
      View slideCloseView = ViewBindings.findChildViewById(rootView, id);
      if (slideCloseView == null) {
        break missingId;
      }

      id = R.id.tvMaster;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvVoices;
      TextView tvVoices = ViewBindings.findChildViewById(rootView, id);
      if (tvVoices == null) {
        break missingId;
      }

      id = R.id.voice_volume_icon;
      ImageView voiceVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceVolumeIcon == null) {
        break missingId;
      }

      id = R.id.voices_seek_bar;
      SeekBar voicesSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voicesSeekBar == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of another type surfaces
      // as ClassCastException here rather than as a missing view.
      return new FragmentVolumeSettingsBinding((RelativeLayout) rootView, llContent, masterSeekBar,
          masterVolumeIcon, musicSeekBar, musicVolumeIcon, slideCloseView, tvMaster, tvMusic,
          tvVoices, voiceVolumeIcon, voicesSeekBar);
    }
    // Converts the recorded id to its package:id/name form so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
