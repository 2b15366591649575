/*
 * Binds the views of the fragment_read_along layout to typed fields so callers reach them without
 * their own lookups. Both inflate methods inflate the layout and then call bind, and bind can also
 * be given a root that was inflated elsewhere. bind looks up each required child in a fixed order,
 * stops at the first one it cannot find and throws a NullPointerException naming that id. Only a
 * complete set reaches the private constructor, so every field of an instance is non-null. The
 * bgSettings view is wrapped in its own PartialReadAlongBgSettingsBinding instead of being stored
 * as a plain View.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;

/**
 * Holds only final view references, so one instance stays tied to the single view tree it was
 * built from.
 */
public final class FragmentReadAlongBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is exposed through getRoot and is the same
   * object as readAlongRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView bgImageView;

  @NonNull
  public final View bgMask;

  /**
   * Nested binding built in bind by handing the found bgSettings view to
   * PartialReadAlongBgSettingsBinding.bind, so that view's children are reached through this
   * object.
   */
  @NonNull
  public final PartialReadAlongBgSettingsBinding bgSettings;

  @NonNull
  public final MaterialButton controlsBtn;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final MaterialButton dwellModeBtn;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final ConstraintLayout llControlsContainer;

  @NonNull
  public final OverlayLoading loadingView;

  @NonNull
  public final ImageButton mbControllsToggle;

  @NonNull
  public final FrameLayout miniPlayerPlaceholder;

  @NonNull
  public final TextView minutesSecondsLabel;

  @NonNull
  public final MaterialButton musicBtn;

  @NonNull
  public final TextView notAvailableLabel;

  /**
   * Not looked up by id: bind assigns it the root view itself, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout readAlongRootView;

  @NonNull
  public final ConstraintLayout rlControlsBtn;

  @NonNull
  public final ConstraintLayout rlDwellModeBtn;

  @NonNull
  public final ConstraintLayout rlMusicBtn;

  @NonNull
  public final ConstraintLayout rlSleepTimerBtn;

  @NonNull
  public final ConstraintLayout rlVoiceBtn;

  @NonNull
  public final TextView semiColon;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialButton sleepTimerBtn;

  @NonNull
  public final RelativeLayout timerContainer;

  @NonNull
  public final View topGradientView;

  @NonNull
  public final TextView tvControls;

  @NonNull
  public final TextView tvDwellMode;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvSleepTimer;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final MaterialButton voiceBtn;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Private, so instances come only from bind, which passes a value for each argument only after
   * its lookup succeeded; the constructor itself checks nothing.
   */
  private FragmentReadAlongBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView bgImageView, @NonNull View bgMask,
      @NonNull PartialReadAlongBgSettingsBinding bgSettings, @NonNull MaterialButton controlsBtn,
      @NonNull ConstraintLayout controlsContainer, @NonNull MaterialButton dwellModeBtn,
      @NonNull TextView hoursLabel, @NonNull RecyclerView list, @NonNull LinearLayout llControls,
      @NonNull ConstraintLayout llControlsContainer, @NonNull OverlayLoading loadingView,
      @NonNull ImageButton mbControllsToggle, @NonNull FrameLayout miniPlayerPlaceholder,
      @NonNull TextView minutesSecondsLabel, @NonNull MaterialButton musicBtn,
      @NonNull TextView notAvailableLabel, @NonNull RelativeLayout readAlongRootView,
      @NonNull ConstraintLayout rlControlsBtn, @NonNull ConstraintLayout rlDwellModeBtn,
      @NonNull ConstraintLayout rlMusicBtn, @NonNull ConstraintLayout rlSleepTimerBtn,
      @NonNull ConstraintLayout rlVoiceBtn, @NonNull TextView semiColon, @NonNull View shadowView,
      @NonNull MaterialButton sleepTimerBtn, @NonNull RelativeLayout timerContainer,
      @NonNull View topGradientView, @NonNull TextView tvControls, @NonNull TextView tvDwellMode,
      @NonNull TextView tvMusic, @NonNull TextView tvSleepTimer, @NonNull TextView tvVersion,
      @NonNull MaterialButton voiceBtn, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.bgMask = bgMask;
    this.bgSettings = bgSettings;
    this.controlsBtn = controlsBtn;
    this.controlsContainer = controlsContainer;
    this.dwellModeBtn = dwellModeBtn;
    this.hoursLabel = hoursLabel;
    this.list = list;
    this.llControls = llControls;
    this.llControlsContainer = llControlsContainer;
    this.loadingView = loadingView;
    this.mbControllsToggle = mbControllsToggle;
    this.miniPlayerPlaceholder = miniPlayerPlaceholder;
    this.minutesSecondsLabel = minutesSecondsLabel;
    this.musicBtn = musicBtn;
    this.notAvailableLabel = notAvailableLabel;
    this.readAlongRootView = readAlongRootView;
    this.rlControlsBtn = rlControlsBtn;
    this.rlDwellModeBtn = rlDwellModeBtn;
    this.rlMusicBtn = rlMusicBtn;
    this.rlSleepTimerBtn = rlSleepTimerBtn;
    this.rlVoiceBtn = rlVoiceBtn;
    this.semiColon = semiColon;
    this.shadowView = shadowView;
    this.sleepTimerBtn = sleepTimerBtn;
    this.timerContainer = timerContainer;
    this.topGradientView = topGradientView;
    this.tvControls = tvControls;
    this.tvDwellMode = tvDwellMode;
    this.tvMusic = tvMusic;
    this.tvSleepTimer = tvSleepTimer;
    this.tvVersion = tvVersion;
    this.voiceBtn = voiceBtn;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, the same object as readAlongRootView.
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout parameters, and the
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentReadAlongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so inflate returns the inflated root rather than the parent,
   * and the parent is used only to build the root's layout parameters; attaching is done
   * separately below.
   */
  @NonNull
  public static FragmentReadAlongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_read_along, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it before any
    // view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A successful pass returns from inside the labeled block, so the code after it runs only after
   * a break. For example, if every view up to hoursLabel is found but list is absent, id is
   * R.id.list at the break and the message names list, even if later views are missing too.
   */
  @NonNull
  public static FragmentReadAlongBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Single exit for every failed lookup, so the error report after the block is written once
    // instead of after each check.
    missingId: {
      id = R.id.bgImageView;
      // findChildViewById searches only the root's descendants and returns null when nothing
      // matches; for a root that is not a ViewGroup it returns null here, so the error names
      // bgImageView. A view of another class under an id throws ClassCastException at the
      // assignment instead.
      ImageFilterView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgMask;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.bgSettings;
      View bgSettings = ViewBindings.findChildViewById(rootView, id);
      if (bgSettings == null) {
        break missingId;
      }
      // Runs only after the null check above, so an absent bgSettings is reported by this method's
      // own message.
      PartialReadAlongBgSettingsBinding bgSettingsBinding = PartialReadAlongBgSettingsBinding.bind(bgSettings);

      id = R.id.controlsBtn;
      MaterialButton controlsBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlsBtn == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.dwellModeBtn;
      MaterialButton dwellModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dwellModeBtn == null) {
        break missingId;
      }

      id = R.id.hoursLabel;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llControls;
      LinearLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.llControlsContainer;
      ConstraintLayout llControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llControlsContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      OverlayLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mbControllsToggle;
      ImageButton mbControllsToggle = ViewBindings.findChildViewById(rootView, id);
      if (mbControllsToggle == null) {
        break missingId;
      }

      // The lookup uses the R.id name mini_player_placeholder, which differs in form from the
      // field name.
      id = R.id.mini_player_placeholder;
      FrameLayout miniPlayerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlaceholder == null) {
        break missingId;
      }

      id = R.id.minutesSecondsLabel;
      TextView minutesSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesSecondsLabel == null) {
        break missingId;
      }

      id = R.id.musicBtn;
      MaterialButton musicBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicBtn == null) {
        break missingId;
      }

      id = R.id.notAvailableLabel;
      TextView notAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableLabel == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the root itself; a root that is a
      // ViewGroup but not a RelativeLayout throws ClassCastException here, after the earlier
      // lookups have run.
      RelativeLayout readAlongRootView = (RelativeLayout) rootView;

      id = R.id.rlControlsBtn;
      ConstraintLayout rlControlsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlControlsBtn == null) {
        break missingId;
      }

      id = R.id.rlDwellModeBtn;
      ConstraintLayout rlDwellModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlDwellModeBtn == null) {
        break missingId;
      }

      id = R.id.rlMusicBtn;
      ConstraintLayout rlMusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicBtn == null) {
        break missingId;
      }

      id = R.id.rlSleepTimerBtn;
      ConstraintLayout rlSleepTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlSleepTimerBtn == null) {
        break missingId;
      }

      id = R.id.rlVoiceBtn;
      ConstraintLayout rlVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceBtn == null) {
        break missingId;
      }

      id = R.id.semiColon;
      TextView semiColon = ViewBindings.findChildViewById(rootView, id);
      if (semiColon == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sleepTimerBtn;
      MaterialButton sleepTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerBtn == null) {
        break missingId;
      }

      id = R.id.timerContainer;
      RelativeLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.topGradientView;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      id = R.id.tvControls;
      TextView tvControls = ViewBindings.findChildViewById(rootView, id);
      if (tvControls == null) {
        break missingId;
      }

      id = R.id.tvDwellMode;
      TextView tvDwellMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDwellMode == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvSleepTimer;
      TextView tvSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.voiceBtn;
      MaterialButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field, so
      // it and readAlongRootView are the same object.
      return new FragmentReadAlongBinding((RelativeLayout) rootView, bgImageView, bgMask,
          bgSettingsBinding, controlsBtn, controlsContainer, dwellModeBtn, hoursLabel, list,
          llControls, llControlsContainer, loadingView, mbControllsToggle, miniPlayerPlaceholder,
          minutesSecondsLabel, musicBtn, notAvailableLabel, readAlongRootView, rlControlsBtn,
          rlDwellModeBtn, rlMusicBtn, rlSleepTimerBtn, rlVoiceBtn, semiColon, shadowView,
          sleepTimerBtn, timerContainer, topGradientView, tvControls, tvDwellMode, tvMusic,
          tvSleepTimer, tvVersion, voiceBtn, webViewContainer);
    }
    // id still holds the id that broke out of the block, and getResourceName turns it into a full
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception for any missing required view; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
