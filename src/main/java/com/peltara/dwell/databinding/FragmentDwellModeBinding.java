/*
 * Binds the views of the fragment_dwell_mode layout to typed fields for a screen built from two
 * matching groups of controls, one for reflection and one for repeat. Each group has a switch,
 * check-mark views, a container, a RelativeLayout and label and info texts. inflate builds the
 * layout and passes its root to bind. bind looks up eighteen child views by ID, casts the root for
 * the root field, and calls the private constructor. Several layout IDs are snake_case while the
 * fields are camelCase, and bind's lookups show which ID feeds which field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ReflectionSeekBarView;

/**
 * Created only through bind or inflate; the constructor is private and every field is final.
 */
public final class FragmentDwellModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final CardHeaderView header;

  /**
   * Holds CheckMarkView instances. repeatContainer below is also a CheckMarkView despite its name,
   * not a layout container.
   */
  @NonNull
  public final CheckMarkView reflectBetweenTracks;

  @NonNull
  public final CheckMarkView reflectBetweenVerses;

  /**
   * Looked up by the ID reflect_switcher. The same snake_case pattern holds for
   * reflectionBetweenContainer, reflectionSeekBar, repeatAll, repeatContainer, repeatOne,
   * repeatSwitcher and repeateModeContainer.
   */
  @NonNull
  public final SwitchCompat reflectSwitcher;

  @NonNull
  public final LinearLayout reflectionBetweenContainer;

  @NonNull
  public final ReflectionSeekBarView reflectionSeekBar;

  @NonNull
  public final CheckMarkView repeatAll;

  @NonNull
  public final CheckMarkView repeatContainer;

  @NonNull
  public final CheckMarkView repeatOne;

  @NonNull
  public final SwitchCompat repeatSwitcher;

  /**
   * The spelling repeate matches its lookup ID, repeate_mode_container, exactly.
   */
  @NonNull
  public final LinearLayout repeateModeContainer;

  @NonNull
  public final RelativeLayout rlReflection;

  @NonNull
  public final RelativeLayout rlRepeat;

  /**
   * Set by casting the root view, not by lookup, because findChildViewById only searches below the
   * root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvReflect;

  @NonNull
  public final TextView tvReflectionInfo;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatInfo;

  /**
   * Parameters follow the same order as the lookups in bind and the argument list at its return.
   * Five parameters are CheckMarkView, two are SwitchCompat and three are LinearLayout, so
   * swapping two same-typed arguments would compile yet attach fields to the wrong views.
   */
  private FragmentDwellModeBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentScrollView, @NonNull CardHeaderView header,
      @NonNull CheckMarkView reflectBetweenTracks, @NonNull CheckMarkView reflectBetweenVerses,
      @NonNull SwitchCompat reflectSwitcher, @NonNull LinearLayout reflectionBetweenContainer,
      @NonNull ReflectionSeekBarView reflectionSeekBar, @NonNull CheckMarkView repeatAll,
      @NonNull CheckMarkView repeatContainer, @NonNull CheckMarkView repeatOne,
      @NonNull SwitchCompat repeatSwitcher, @NonNull LinearLayout repeateModeContainer,
      @NonNull RelativeLayout rlReflection, @NonNull RelativeLayout rlRepeat,
      @NonNull LinearLayout root, @NonNull TextView tvReflect, @NonNull TextView tvReflectionInfo,
      @NonNull TextView tvRepeat, @NonNull TextView tvRepeatInfo) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.header = header;
    this.reflectBetweenTracks = reflectBetweenTracks;
    this.reflectBetweenVerses = reflectBetweenVerses;
    this.reflectSwitcher = reflectSwitcher;
    this.reflectionBetweenContainer = reflectionBetweenContainer;
    this.reflectionSeekBar = reflectionSeekBar;
    this.repeatAll = repeatAll;
    this.repeatContainer = repeatContainer;
    this.repeatOne = repeatOne;
    this.repeatSwitcher = repeatSwitcher;
    this.repeateModeContainer = repeateModeContainer;
    this.rlReflection = rlReflection;
    this.rlRepeat = rlRepeat;
    this.root = root;
    this.tvReflect = tvReflect;
    this.tvReflectionInfo = tvReflectionInfo;
    this.tvRepeat = tvRepeat;
    this.tvRepeatInfo = tvRepeatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDwellModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDwellModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Adding to parent happens below, so bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_dwell_mode, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Produces a full binding or throws; it never returns a partial one. Lookups run in field order
   * and stop at the first ID with no matching view.
   */
  @NonNull
  public static FragmentDwellModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id set to the ID just tried, skipping construction and
    // reaching the exception below.
    missingId: {
      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reflectBetweenTracks;
      CheckMarkView reflectBetweenTracks = ViewBindings.findChildViewById(rootView, id);
      if (reflectBetweenTracks == null) {
        break missingId;
      }

      id = R.id.reflectBetweenVerses;
      CheckMarkView reflectBetweenVerses = ViewBindings.findChildViewById(rootView, id);
      if (reflectBetweenVerses == null) {
        break missingId;
      }

      // From here the lookup IDs are snake_case. A missing view is reported under the ID, for
      // example reflect_switcher, not under the field name reflectSwitcher.
      id = R.id.reflect_switcher;
      SwitchCompat reflectSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (reflectSwitcher == null) {
        break missingId;
      }

      id = R.id.reflection_between_container;
      LinearLayout reflectionBetweenContainer = ViewBindings.findChildViewById(rootView, id);
      if (reflectionBetweenContainer == null) {
        break missingId;
      }

      id = R.id.reflection_seek_bar;
      ReflectionSeekBarView reflectionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (reflectionSeekBar == null) {
        break missingId;
      }

      id = R.id.repeat_all;
      CheckMarkView repeatAll = ViewBindings.findChildViewById(rootView, id);
      if (repeatAll == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      CheckMarkView repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.repeat_one;
      CheckMarkView repeatOne = ViewBindings.findChildViewById(rootView, id);
      if (repeatOne == null) {
        break missingId;
      }

      id = R.id.repeat_switcher;
      SwitchCompat repeatSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitcher == null) {
        break missingId;
      }

      // The ID is spelled repeate_mode_container here, so the lookup must match that spelling in
      // the layout.
      id = R.id.repeate_mode_container;
      LinearLayout repeateModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeateModeContainer == null) {
        break missingId;
      }

      id = R.id.rlReflection;
      RelativeLayout rlReflection = ViewBindings.findChildViewById(rootView, id);
      if (rlReflection == null) {
        break missingId;
      }

      id = R.id.rlRepeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      // The cast sits in field order, after the first fourteen lookups. A root that is not a
      // LinearLayout is therefore detected only once those views are found, and an earlier missing
      // view is reported first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvReflect;
      TextView tvReflect = ViewBindings.findChildViewById(rootView, id);
      if (tvReflect == null) {
        break missingId;
      }

      id = R.id.tvReflectionInfo;
      TextView tvReflectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReflectionInfo == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvRepeatInfo;
      TextView tvRepeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatInfo == null) {
        break missingId;
      }

      // rootView and root are passed separately but refer to the same LinearLayout.
      return new FragmentDwellModeBinding((LinearLayout) rootView, contentScrollView, header,
          reflectBetweenTracks, reflectBetweenVerses, reflectSwitcher, reflectionBetweenContainer,
          reflectionSeekBar, repeatAll, repeatContainer, repeatOne, repeatSwitcher,
          repeateModeContainer, rlReflection, rlRepeat, root, tvReflect, tvReflectionInfo, tvRepeat,
          tvRepeatInfo);
    }
    // Example: if the repeat switch is absent, id equals R.id.repeat_switcher, and the message
    // names repeat_switcher through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
