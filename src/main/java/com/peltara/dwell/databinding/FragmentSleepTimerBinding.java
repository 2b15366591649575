/*
 * Binds the sleep timer layout: a LinearLayout root with a header, a scroll view, five check-mark
 * options, hour and minute NumberPickers inside a custom container, a start button and a
 * separator. Each inflate overload creates the tree and passes it to bind. bind resolves twelve
 * children by id in a fixed order, casts the root, and returns a binding only when every lookup
 * has succeeded. On the first missing id it throws a NullPointerException carrying that id's
 * resource name. Callers read the public final fields; nothing in the class changes the views or
 * their state.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView;
import com.google.android.material.button.MaterialButton;

public final class FragmentSleepTimerBinding implements ViewBinding {
  /**
   * Same object as root; exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final CardHeaderView header;

  @NonNull
  public final NumberPicker hoursPicker;

  @NonNull
  public final NumberPicker minutesPicker;

  /**
   * Public alias of the root, assigned from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckMarkView sleepTimer15Min;

  @NonNull
  public final CheckMarkView sleepTimer30Min;

  /**
   * Declared and checked after the 15 and 30 minute options: the order follows the names character
   * by character, and 8 sorts after 1 and 3.
   */
  @NonNull
  public final CheckMarkView sleepTimer8Min;

  @NonNull
  public final CheckMarkView sleepTimerCustom;

  @NonNull
  public final CheckMarkView sleepTimerOff;

  @NonNull
  public final MaterialButton startTimerBtn;

  /**
   * Private: bind is its only caller, and by then every argument has passed a null check.
   */
  private FragmentSleepTimerBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull NestedScrollView contentScrollView,
      @NonNull LinearLayout customContainer, @NonNull CardHeaderView header,
      @NonNull NumberPicker hoursPicker, @NonNull NumberPicker minutesPicker,
      @NonNull LinearLayout root, @NonNull CheckMarkView sleepTimer15Min,
      @NonNull CheckMarkView sleepTimer30Min, @NonNull CheckMarkView sleepTimer8Min,
      @NonNull CheckMarkView sleepTimerCustom, @NonNull CheckMarkView sleepTimerOff,
      @NonNull MaterialButton startTimerBtn) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.contentScrollView = contentScrollView;
    this.customContainer = customContainer;
    this.header = header;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.root = root;
    this.sleepTimer15Min = sleepTimer15Min;
    this.sleepTimer30Min = sleepTimer30Min;
    this.sleepTimer8Min = sleepTimer8Min;
    this.sleepTimerCustom = sleepTimerCustom;
    this.sleepTimerOff = sleepTimerOff;
    this.startTimerBtn = startTimerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent only supplies layout params, and attaching is
    // done by hand below so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    // With the flag true the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the exact view
    // that was absent. For example, if only minutesPicker is missing, the five lookups before it
    // succeed, id is R.id.minutesPicker, and the check-mark views are never searched.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.customContainer;
      LinearLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.header;
      CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      NumberPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayout throws
      // ClassCastException here, after six lookups and before the check-mark views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sleepTimer15Min;
      CheckMarkView sleepTimer15Min = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer15Min == null) {
        break missingId;
      }

      id = R.id.sleepTimer30Min;
      CheckMarkView sleepTimer30Min = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer30Min == null) {
        break missingId;
      }

      id = R.id.sleepTimer8Min;
      CheckMarkView sleepTimer8Min = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimer8Min == null) {
        break missingId;
      }

      id = R.id.sleepTimerCustom;
      CheckMarkView sleepTimerCustom = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerCustom == null) {
        break missingId;
      }

      id = R.id.sleepTimerOff;
      CheckMarkView sleepTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerOff == null) {
        break missingId;
      }

      id = R.id.startTimerBtn;
      MaterialButton startTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTimerBtn == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the root is cast a second time for the
      // private field.
      return new FragmentSleepTimerBinding((LinearLayout) rootView, bottomSeparator,
          contentScrollView, customContainer, header, hoursPicker, minutesPicker, root,
          sleepTimer15Min, sleepTimer30Min, sleepTimer8Min, sleepTimerCustom, sleepTimerOff,
          startTimerBtn);
    }
    // Resolves the recorded id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
