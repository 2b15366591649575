/*
 * Binds the views of the fragment_maxi_player layout to typed, final fields, so callers can reach
 * each one without repeated ID lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind is also the entry point when a view tree already exists. bind searches under
 * the root for every ID in a fixed order and records which ID it is looking for before each
 * search. It throws, naming that ID's resource, as soon as a required view is missing. Only when
 * all required views are found does it call the private constructor, so a returned binding holds
 * non-null references for every field not marked nullable, and the root doubles as
 * rootMaxiPlayerView.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.peltara.dwell.screens.main_tabs.audio_players.track_header.AudioTrackHeader;
import com.google.android.material.button.MaterialButton;

/**
 * Instances hold no state beyond the view references captured at bind time. Nothing is searched
 * for again, so if views are later removed from or replaced in the tree, these fields keep
 * pointing at the views found originally.
 */
public final class FragmentMaxiPlayerBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to CoordinatorLayout. getRoot returns it, and it is the
   * same object as rootMaxiPlayerView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor from bind's lookups. Fields marked
   * NonNull can be relied on without checks, because bind throws before constructing whenever one
   * of them is missing.
   */
  @NonNull
  public final PlaylistArtworkView artwork;

  @NonNull
  public final ImageFilterView bgImageView;

  @NonNull
  public final View bgMask;

  /**
   * May be null, because bind searches for this ID but does not require it. Code that uses it must
   * check for null first.
   */
  @Nullable
  public final ConstraintLayout clArtworkContainer;

  @NonNull
  public final ConstraintLayout clLibrary;

  @NonNull
  public final ConstraintLayout clNewControls;

  @NonNull
  public final ConstraintLayout clPlayerContainer;

  /**
   * ComposeView is the androidx View that hosts Compose UI, so Compose content can sit inside this
   * otherwise view-based layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final MaterialButton controlsBtn;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final Flow controlsFlow;

  @NonNull
  public final TextView currentReferenceLabel;

  @NonNull
  public final MaterialButton dwellModeBtn;

  @NonNull
  public final TextView elapsedTimeLabel;

  @NonNull
  public final FrameLayout flReadAlong;

  /**
   * Nullable for the same reason as clArtworkContainer; callers must handle a layout that has no
   * view with this ID.
   */
  @Nullable
  public final Guideline glhCenter;

  /**
   * Also optional in bind, so it can be null even though the binding was created successfully.
   */
  @Nullable
  public final LinearLayout header;

  @NonNull
  public final MaterialButton ivNextVerse;

  @NonNull
  public final MaterialButton ivPrevVerse;

  @NonNull
  public final LinearLayout llVoiceAndMusicInfo;

  @NonNull
  public final OverlayLoading loadingSpinner;

  @NonNull
  public final MaterialButton mbFavorite;

  @NonNull
  public final MaterialButton mbLibrary;

  @NonNull
  public final MaterialButton mbMusicInfo;

  @NonNull
  public final MaterialButton mbPlayerSettings;

  @NonNull
  public final MaterialButton mbReadAlongToggle;

  @NonNull
  public final MaterialButton mbSeekBarkMask;

  @NonNull
  public final MaterialButton mbShare;

  @NonNull
  public final MaterialButton mbSkipIntro;

  @NonNull
  public final MaterialButton mbVoiceInfo;

  @NonNull
  public final MaterialButton musicBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton playPauseBtn;

  @NonNull
  public final RelativeLayout previous;

  @NonNull
  public final TextView remainingTimeLabel;

  @NonNull
  public final ConstraintLayout rlControlsBtn;

  @NonNull
  public final ConstraintLayout rlDwellModeBtn;

  @NonNull
  public final ConstraintLayout rlMusicBtn;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final ConstraintLayout rlPlayerControls;

  @NonNull
  public final ConstraintLayout rlSleepTimerBtn;

  @NonNull
  public final ConstraintLayout rlVoiceBtn;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is always the same reference
   * as the private rootView.
   */
  @NonNull
  public final CoordinatorLayout rootMaxiPlayerView;

  @NonNull
  public final MaterialButton sleepTimerBtn;

  @NonNull
  public final View topGradientView;

  @NonNull
  public final AudioTrackHeader trackHeader;

  @NonNull
  public final SeekBar trackProgressBar;

  @NonNull
  public final LinearLayout trackProgressControl;

  @NonNull
  public final TextView tvControls;

  @NonNull
  public final TextView tvDwellMode;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvNextVerse;

  @NonNull
  public final TextView tvPrevVerse;

  @NonNull
  public final TextView tvReflectionRemaining;

  @NonNull
  public final TextView tvSleepTimer;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final MaterialButton voiceBtn;

  /**
   * Private, so bind is the only way to build an instance. It does no null checks of its own and
   * relies on bind having already rejected any missing required view.
   */
  private FragmentMaxiPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlaylistArtworkView artwork, @NonNull ImageFilterView bgImageView,
      @NonNull View bgMask, @Nullable ConstraintLayout clArtworkContainer,
      @NonNull ConstraintLayout clLibrary, @NonNull ConstraintLayout clNewControls,
      @NonNull ConstraintLayout clPlayerContainer, @NonNull ComposeView composeView,
      @NonNull RelativeLayout content, @NonNull LinearLayout controls,
      @NonNull MaterialButton controlsBtn, @NonNull ConstraintLayout controlsContainer,
      @NonNull Flow controlsFlow, @NonNull TextView currentReferenceLabel,
      @NonNull MaterialButton dwellModeBtn, @NonNull TextView elapsedTimeLabel,
      @NonNull FrameLayout flReadAlong, @Nullable Guideline glhCenter, @Nullable LinearLayout header,
      @NonNull MaterialButton ivNextVerse, @NonNull MaterialButton ivPrevVerse,
      @NonNull LinearLayout llVoiceAndMusicInfo, @NonNull OverlayLoading loadingSpinner,
      @NonNull MaterialButton mbFavorite, @NonNull MaterialButton mbLibrary,
      @NonNull MaterialButton mbMusicInfo, @NonNull MaterialButton mbPlayerSettings,
      @NonNull MaterialButton mbReadAlongToggle, @NonNull MaterialButton mbSeekBarkMask,
      @NonNull MaterialButton mbShare, @NonNull MaterialButton mbSkipIntro,
      @NonNull MaterialButton mbVoiceInfo, @NonNull MaterialButton musicBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton playPauseBtn,
      @NonNull RelativeLayout previous, @NonNull TextView remainingTimeLabel,
      @NonNull ConstraintLayout rlControlsBtn, @NonNull ConstraintLayout rlDwellModeBtn,
      @NonNull ConstraintLayout rlMusicBtn, @NonNull RelativeLayout rlNext,
      @NonNull ConstraintLayout rlPlayerControls, @NonNull ConstraintLayout rlSleepTimerBtn,
      @NonNull ConstraintLayout rlVoiceBtn, @NonNull CoordinatorLayout rootMaxiPlayerView,
      @NonNull MaterialButton sleepTimerBtn, @NonNull View topGradientView,
      @NonNull AudioTrackHeader trackHeader, @NonNull SeekBar trackProgressBar,
      @NonNull LinearLayout trackProgressControl, @NonNull TextView tvControls,
      @NonNull TextView tvDwellMode, @NonNull TextView tvLibrary, @NonNull TextView tvMusic,
      @NonNull TextView tvNextVerse, @NonNull TextView tvPrevVerse,
      @NonNull TextView tvReflectionRemaining, @NonNull TextView tvSleepTimer,
      @NonNull TextView tvVersion, @NonNull MaterialButton voiceBtn) {
    // Each argument goes to its same-named field, and this is the only place the final fields are
    // set. Two arguments of the same type passed in the wrong order from bind would still compile
    // but would bind the wrong views, so the parameter order must keep matching bind's call.
    this.rootView = rootView;
    this.artwork = artwork;
    this.bgImageView = bgImageView;
    this.bgMask = bgMask;
    this.clArtworkContainer = clArtworkContainer;
    this.clLibrary = clLibrary;
    this.clNewControls = clNewControls;
    this.clPlayerContainer = clPlayerContainer;
    this.composeView = composeView;
    this.content = content;
    this.controls = controls;
    this.controlsBtn = controlsBtn;
    this.controlsContainer = controlsContainer;
    this.controlsFlow = controlsFlow;
    this.currentReferenceLabel = currentReferenceLabel;
    this.dwellModeBtn = dwellModeBtn;
    this.elapsedTimeLabel = elapsedTimeLabel;
    this.flReadAlong = flReadAlong;
    this.glhCenter = glhCenter;
    this.header = header;
    this.ivNextVerse = ivNextVerse;
    this.ivPrevVerse = ivPrevVerse;
    this.llVoiceAndMusicInfo = llVoiceAndMusicInfo;
    this.loadingSpinner = loadingSpinner;
    this.mbFavorite = mbFavorite;
    this.mbLibrary = mbLibrary;
    this.mbMusicInfo = mbMusicInfo;
    this.mbPlayerSettings = mbPlayerSettings;
    this.mbReadAlongToggle = mbReadAlongToggle;
    this.mbSeekBarkMask = mbSeekBarkMask;
    this.mbShare = mbShare;
    this.mbSkipIntro = mbSkipIntro;
    this.mbVoiceInfo = mbVoiceInfo;
    this.musicBtn = musicBtn;
    this.nestedScrollView = nestedScrollView;
    this.playPauseBtn = playPauseBtn;
    this.previous = previous;
    this.remainingTimeLabel = remainingTimeLabel;
    this.rlControlsBtn = rlControlsBtn;
    this.rlDwellModeBtn = rlDwellModeBtn;
    this.rlMusicBtn = rlMusicBtn;
    this.rlNext = rlNext;
    this.rlPlayerControls = rlPlayerControls;
    this.rlSleepTimerBtn = rlSleepTimerBtn;
    this.rlVoiceBtn = rlVoiceBtn;
    this.rootMaxiPlayerView = rootMaxiPlayerView;
    this.sleepTimerBtn = sleepTimerBtn;
    this.topGradientView = topGradientView;
    this.trackHeader = trackHeader;
    this.trackProgressBar = trackProgressBar;
    this.trackProgressControl = trackProgressControl;
    this.tvControls = tvControls;
    this.tvDwellMode = tvDwellMode;
    this.tvLibrary = tvLibrary;
    this.tvMusic = tvMusic;
    this.tvNextVerse = tvNextVerse;
    this.tvPrevVerse = tvPrevVerse;
    this.tvReflectionRemaining = tvReflectionRemaining;
    this.tvSleepTimer = tvSleepTimer;
    this.tvVersion = tvVersion;
    this.voiceBtn = voiceBtn;
  }

  /**
   * Returns the root given to bind, or the inflated layout root when created through inflate. This
   * is the view to place in or return to the hosting hierarchy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater builds no
   * parent-derived layout params for the root, so the caller must supply params when adding it to
   * a hierarchy.
   */
  @NonNull
  public static FragmentMaxiPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. When false, parent only influences the layout params created during inflation.
   */
  @NonNull
  public static FragmentMaxiPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout params for the
    // root from parent, and still returns the layout root itself rather than parent, which is the
    // view bind has to search from.
    View root = inflater.inflate(R.layout.fragment_maxi_player, parent, false);
    if (attachToParent) {
      // Attaches by hand with addView, keeping the layout params the inflater already set on the
      // root from parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a CoordinatorLayout. It throws NullPointerException
   * naming the first required ID it cannot find, and ClassCastException if the root, or a view
   * found under an ID, has a different class from its field.
   */
  @NonNull
  public static FragmentMaxiPlayerBinding bind(@NonNull View rootView) {
    // clArtworkContainer, glhCenter and header are optional; every other view is required.
    int id;
    // Labeled block: every failed required lookup breaks to the code after it, skipping the
    // constructor, so one throw site serves all IDs. id is written before each lookup so that,
    // after a break, it still holds the ID that failed.
    missingId: {
      id = R.id.artwork;
      // findChildViewById searches the root's descendants and returns a generic type, which is
      // cast at this assignment. A view of another class under this ID would therefore throw
      // ClassCastException here rather than come back as null.
      PlaylistArtworkView artwork = ViewBindings.findChildViewById(rootView, id);
      // Lookups run top to bottom, so when several required views are absent, the message names
      // the earliest in this order. For example, with both artwork and bgMask missing, it reports
      // artwork.
      if (artwork == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageFilterView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgMask;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      // id is still updated here even though this lookup never breaks. The next required lookup
      // overwrites id before any break can happen, so the reported ID stays accurate.
      id = R.id.clArtworkContainer;
      ConstraintLayout clArtworkContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clLibrary;
      ConstraintLayout clLibrary = ViewBindings.findChildViewById(rootView, id);
      if (clLibrary == null) {
        break missingId;
      }

      id = R.id.clNewControls;
      ConstraintLayout clNewControls = ViewBindings.findChildViewById(rootView, id);
      if (clNewControls == null) {
        break missingId;
      }

      id = R.id.clPlayerContainer;
      ConstraintLayout clPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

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

      id = R.id.controlsFlow;
      Flow controlsFlow = ViewBindings.findChildViewById(rootView, id);
      if (controlsFlow == null) {
        break missingId;
      }

      id = R.id.current_reference_label;
      TextView currentReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentReferenceLabel == null) {
        break missingId;
      }

      id = R.id.dwellModeBtn;
      MaterialButton dwellModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dwellModeBtn == null) {
        break missingId;
      }

      id = R.id.elapsed_time_label;
      TextView elapsedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeLabel == null) {
        break missingId;
      }

      id = R.id.flReadAlong;
      FrameLayout flReadAlong = ViewBindings.findChildViewById(rootView, id);
      if (flReadAlong == null) {
        break missingId;
      }

      // As with clArtworkContainer, a null result is kept. With glhCenter and header both absent,
      // id moves on to ivNextVerse before the next check runs.
      id = R.id.glhCenter;
      Guideline glhCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivNextVerse;
      MaterialButton ivNextVerse = ViewBindings.findChildViewById(rootView, id);
      if (ivNextVerse == null) {
        break missingId;
      }

      id = R.id.ivPrevVerse;
      MaterialButton ivPrevVerse = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevVerse == null) {
        break missingId;
      }

      id = R.id.llVoiceAndMusicInfo;
      LinearLayout llVoiceAndMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceAndMusicInfo == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      OverlayLoading loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.mbFavorite;
      MaterialButton mbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (mbFavorite == null) {
        break missingId;
      }

      id = R.id.mbLibrary;
      MaterialButton mbLibrary = ViewBindings.findChildViewById(rootView, id);
      if (mbLibrary == null) {
        break missingId;
      }

      id = R.id.mbMusicInfo;
      MaterialButton mbMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbMusicInfo == null) {
        break missingId;
      }

      id = R.id.mbPlayerSettings;
      MaterialButton mbPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayerSettings == null) {
        break missingId;
      }

      id = R.id.mbReadAlongToggle;
      MaterialButton mbReadAlongToggle = ViewBindings.findChildViewById(rootView, id);
      if (mbReadAlongToggle == null) {
        break missingId;
      }

      id = R.id.mbSeekBarkMask;
      MaterialButton mbSeekBarkMask = ViewBindings.findChildViewById(rootView, id);
      if (mbSeekBarkMask == null) {
        break missingId;
      }

      id = R.id.mbShare;
      MaterialButton mbShare = ViewBindings.findChildViewById(rootView, id);
      if (mbShare == null) {
        break missingId;
      }

      id = R.id.mbSkipIntro;
      MaterialButton mbSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (mbSkipIntro == null) {
        break missingId;
      }

      id = R.id.mbVoiceInfo;
      MaterialButton mbVoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbVoiceInfo == null) {
        break missingId;
      }

      id = R.id.musicBtn;
      MaterialButton musicBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.playPauseBtn;
      MaterialButton playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.previous;
      RelativeLayout previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.remaining_time_label;
      TextView remainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLabel == null) {
        break missingId;
      }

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

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlPlayerControls;
      ConstraintLayout rlPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerControls == null) {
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

      // The root itself fills this field instead of a lookup. If execution reaches here with a
      // root that is not a CoordinatorLayout, the cast throws ClassCastException before the
      // remaining lookups, rather than a missing-view message.
      CoordinatorLayout rootMaxiPlayerView = (CoordinatorLayout) rootView;

      id = R.id.sleepTimerBtn;
      MaterialButton sleepTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerBtn == null) {
        break missingId;
      }

      id = R.id.topGradientView;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      id = R.id.trackHeader;
      AudioTrackHeader trackHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackHeader == null) {
        break missingId;
      }

      id = R.id.track_progress_bar;
      SeekBar trackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trackProgressBar == null) {
        break missingId;
      }

      id = R.id.track_progress_control;
      LinearLayout trackProgressControl = ViewBindings.findChildViewById(rootView, id);
      if (trackProgressControl == null) {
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

      id = R.id.tvLibrary;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvNextVerse;
      TextView tvNextVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvNextVerse == null) {
        break missingId;
      }

      id = R.id.tvPrevVerse;
      TextView tvPrevVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevVerse == null) {
        break missingId;
      }

      id = R.id.tvReflectionRemaining;
      TextView tvReflectionRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvReflectionRemaining == null) {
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

      // Reached only when every required lookup succeeded. The root is cast again for the private
      // rootView, so rootView and rootMaxiPlayerView share one object. Arguments must stay in the
      // constructor's parameter order, which follows the field order.
      return new FragmentMaxiPlayerBinding((CoordinatorLayout) rootView, artwork, bgImageView,
          bgMask, clArtworkContainer, clLibrary, clNewControls, clPlayerContainer, composeView,
          content, controls, controlsBtn, controlsContainer, controlsFlow, currentReferenceLabel,
          dwellModeBtn, elapsedTimeLabel, flReadAlong, glhCenter, header, ivNextVerse, ivPrevVerse,
          llVoiceAndMusicInfo, loadingSpinner, mbFavorite, mbLibrary, mbMusicInfo, mbPlayerSettings,
          mbReadAlongToggle, mbSeekBarkMask, mbShare, mbSkipIntro, mbVoiceInfo, musicBtn,
          nestedScrollView, playPauseBtn, previous, remainingTimeLabel, rlControlsBtn,
          rlDwellModeBtn, rlMusicBtn, rlNext, rlPlayerControls, rlSleepTimerBtn, rlVoiceBtn,
          rootMaxiPlayerView, sleepTimerBtn, topGradientView, trackHeader, trackProgressBar,
          trackProgressControl, tvControls, tvDwellMode, tvLibrary, tvMusic, tvNextVerse,
          tvPrevVerse, tvReflectionRemaining, tvSleepTimer, tvVersion, voiceBtn);
    }
    // Reached only through a break, with id holding the failing ID. getResourceName turns the
    // integer into the full package:type/entry form, so a missing playPauseBtn is reported as
    // com.peltara.dwell:id/playPauseBtn rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers are not forced to catch it. A layout
    // edit that removes a required view fails here at bind time rather than later, when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
