/*
 * Binds the player settings screen: a header row with a title and a close button, a scrolling
 * content area, and eleven settings widgets of four widget types. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up fifteen IDs in fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it passes all the views to the
 * private constructor, which stores them in final public fields. getRoot and root refer to the
 * same ConstraintLayout.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.player_settings.PlayerSettingsWidget;
import com.peltara.dwell.screens.custom_views.player_settings.ReflectionModeWidget;
import com.peltara.dwell.screens.custom_views.player_settings.RepeateModeWidget;
import com.peltara.dwell.screens.custom_views.player_settings.ScriptureContextChangeMode;
import com.google.android.material.button.MaterialButton;

public final class FragmentPlayerSettingsBinding implements ViewBinding {
  /**
   * The view handed back by getRoot. It is the layout root, not one of the searched children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This header container is looked up separately from mbClose and tvHeaderTitle. Those two are
   * found by searching the whole tree, not inside clHeader.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final PlayerSettingsWidget psBackgroundMusic;

  @NonNull
  public final PlayerSettingsWidget psChime;

  @NonNull
  public final PlayerSettingsWidget psDynamicBackground;

  @NonNull
  public final PlayerSettingsWidget psReadAlongTextSize;

  @NonNull
  public final ReflectionModeWidget psReflection;

  @NonNull
  public final RepeateModeWidget psRepeatMode;

  @NonNull
  public final ScriptureContextChangeMode psScriptureTransitions;

  @NonNull
  public final PlayerSettingsWidget psSleepTimer;

  @NonNull
  public final PlayerSettingsWidget psSpeed;

  @NonNull
  public final PlayerSettingsWidget psVoiceAndVersions;

  @NonNull
  public final PlayerSettingsWidget psVolume;

  /**
   * This is the same object as rootView. bind fills it by casting, so it is never missing, but the
   * layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHeaderTitle;

  private FragmentPlayerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull MaterialButton mbClose,
      @NonNull NestedScrollView nsContent, @NonNull PlayerSettingsWidget psBackgroundMusic,
      @NonNull PlayerSettingsWidget psChime, @NonNull PlayerSettingsWidget psDynamicBackground,
      @NonNull PlayerSettingsWidget psReadAlongTextSize,
      @NonNull ReflectionModeWidget psReflection, @NonNull RepeateModeWidget psRepeatMode,
      @NonNull ScriptureContextChangeMode psScriptureTransitions,
      @NonNull PlayerSettingsWidget psSleepTimer, @NonNull PlayerSettingsWidget psSpeed,
      @NonNull PlayerSettingsWidget psVoiceAndVersions, @NonNull PlayerSettingsWidget psVolume,
      @NonNull ConstraintLayout root, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.mbClose = mbClose;
    this.nsContent = nsContent;
    this.psBackgroundMusic = psBackgroundMusic;
    this.psChime = psChime;
    this.psDynamicBackground = psDynamicBackground;
    this.psReadAlongTextSize = psReadAlongTextSize;
    this.psReflection = psReflection;
    this.psRepeatMode = psRepeatMode;
    this.psScriptureTransitions = psScriptureTransitions;
    this.psSleepTimer = psSleepTimer;
    this.psSpeed = psSpeed;
    this.psVoiceAndVersions = psVoiceAndVersions;
    this.psVolume = psVolume;
    this.root = root;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because an attach request calls addView
   * on it.
   */
  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent. bind depends on that, and any attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed sequence, which sets which ID is reported. If both psChime and psVolume
   * are absent, psChime is checked first and becomes the one named in the error.
   */
  @NonNull
  public static FragmentPlayerSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.mbClose;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.nsContent;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.psBackgroundMusic;
      PlayerSettingsWidget psBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (psBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.psChime;
      PlayerSettingsWidget psChime = ViewBindings.findChildViewById(rootView, id);
      if (psChime == null) {
        break missingId;
      }

      id = R.id.psDynamicBackground;
      PlayerSettingsWidget psDynamicBackground = ViewBindings.findChildViewById(rootView, id);
      if (psDynamicBackground == null) {
        break missingId;
      }

      id = R.id.psReadAlongTextSize;
      PlayerSettingsWidget psReadAlongTextSize = ViewBindings.findChildViewById(rootView, id);
      if (psReadAlongTextSize == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment. A view whose ID
      // matches but whose class differs from the declared widget therefore throws
      // ClassCastException here instead of being reported as missing.
      id = R.id.psReflection;
      ReflectionModeWidget psReflection = ViewBindings.findChildViewById(rootView, id);
      if (psReflection == null) {
        break missingId;
      }

      id = R.id.psRepeatMode;
      RepeateModeWidget psRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (psRepeatMode == null) {
        break missingId;
      }

      id = R.id.psScriptureTransitions;
      ScriptureContextChangeMode psScriptureTransitions = ViewBindings.findChildViewById(rootView, id);
      if (psScriptureTransitions == null) {
        break missingId;
      }

      id = R.id.psSleepTimer;
      PlayerSettingsWidget psSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (psSleepTimer == null) {
        break missingId;
      }

      id = R.id.psSpeed;
      PlayerSettingsWidget psSpeed = ViewBindings.findChildViewById(rootView, id);
      if (psSpeed == null) {
        break missingId;
      }

      id = R.id.psVoiceAndVersions;
      PlayerSettingsWidget psVoiceAndVersions = ViewBindings.findChildViewById(rootView, id);
      if (psVoiceAndVersions == null) {
        break missingId;
      }

      id = R.id.psVolume;
      PlayerSettingsWidget psVolume = ViewBindings.findChildViewById(rootView, id);
      if (psVolume == null) {
        break missingId;
      }

      // No lookup happens for the root. A layout root that is not a ConstraintLayout throws
      // ClassCastException at this cast, and tvHeaderTitle is then never searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Eight of them share the
      // PlayerSettingsWidget type, so a swap between any two of them still compiles but binds the
      // wrong widget to a field.
      return new FragmentPlayerSettingsBinding((ConstraintLayout) rootView, clHeader, mbClose,
          nsContent, psBackgroundMusic, psChime, psDynamicBackground, psReadAlongTextSize,
          psReflection, psRepeatMode, psScriptureTransitions, psSleepTimer, psSpeed,
          psVoiceAndVersions, psVolume, root, tvHeaderTitle);
    }
    // id still holds the ID of the failed lookup because every step assigns it before searching.
    // If only tvHeaderTitle is absent, all fourteen earlier lookups succeed and the message names
    // that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
