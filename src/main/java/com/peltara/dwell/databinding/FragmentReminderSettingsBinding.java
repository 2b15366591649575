/*
 * Binds the reminder settings layout. inflate builds the view tree from
 * R.layout.fragment_reminder_settings and passes its root to bind. bind looks up each named child
 * once and keeps it in a final field, so callers reach the views without repeated findViewById
 * calls. The root must be a LinearLayout and is exposed both through getRoot and as llRoot. Lookup
 * stops at the first absent id, and bind then throws with that id's resource name rather than
 * returning a partly filled object. Instances are created only by bind, so every field of a
 * binding in hand is non-null.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.customWidgets.DayPickerWidget;
import com.peltara.dwell.screens.customWidgets.TimePickerWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentReminderSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as llRoot, so changes made through
   * either reference affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardArtwork;

  @NonNull
  public final MaterialCardView cardTime;

  @NonNull
  public final MaterialCardView cardTimePicker;

  /**
   * Filled from the id change_settings, not from this field's spelling, so search the layout for
   * that id when renaming.
   */
  @NonNull
  public final Button changeSettings;

  @NonNull
  public final ConstraintLayout clEnabled;

  @NonNull
  public final ConstraintLayout clScheduleInfo;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final DayPickerWidget dayPickerWidget;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RelativeLayout flTimePickerTouchInterceptor;

  @NonNull
  public final ImageView ivArtwork;

  /**
   * This is the root view itself rather than a child. bind fills it by casting the root, and no
   * separate id lookup backs it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final MaterialButton mbDeleteReminder;

  @NonNull
  public final MaterialButton mbTime;

  /**
   * Filled from the id navigation_header.
   */
  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final NestedScrollView nsNotificationContainer;

  /**
   * Filled from the id permission_msg_container.
   */
  @NonNull
  public final LinearLayout permissionMsgContainer;

  @NonNull
  public final SwitchCompat swEnabled;

  @NonNull
  public final TimePickerWidget timePickerWidget;

  @NonNull
  public final TextView tvDeleteDisclaimer;

  @NonNull
  public final TextView tvEnabledOnthisDevice;

  @NonNull
  public final TextView tvNotificationDisclaimer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatValue;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSep;

  @NonNull
  public final View vSepBottom;

  /**
   * Private, so bind is the only way to construct a binding, and every argument has already passed
   * its null check there.
   */
  private FragmentReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardArtwork, @NonNull MaterialCardView cardTime,
      @NonNull MaterialCardView cardTimePicker, @NonNull Button changeSettings,
      @NonNull ConstraintLayout clEnabled, @NonNull ConstraintLayout clScheduleInfo,
      @NonNull ConstraintLayout clTime, @NonNull DayPickerWidget dayPickerWidget,
      @NonNull FrameLayout flContent, @NonNull RelativeLayout flTimePickerTouchInterceptor,
      @NonNull ImageView ivArtwork, @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull MaterialButton mbDeleteReminder, @NonNull MaterialButton mbTime,
      @NonNull NavigationHeader navigationHeader, @NonNull NestedScrollView nsNotificationContainer,
      @NonNull LinearLayout permissionMsgContainer, @NonNull SwitchCompat swEnabled,
      @NonNull TimePickerWidget timePickerWidget, @NonNull TextView tvDeleteDisclaimer,
      @NonNull TextView tvEnabledOnthisDevice, @NonNull TextView tvNotificationDisclaimer,
      @NonNull TextView tvQuestion, @NonNull TextView tvRepeat, @NonNull TextView tvRepeatValue,
      @NonNull TextView tvSchedule, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vSep, @NonNull View vSepBottom) {
    this.rootView = rootView;
    this.cardArtwork = cardArtwork;
    this.cardTime = cardTime;
    this.cardTimePicker = cardTimePicker;
    this.changeSettings = changeSettings;
    this.clEnabled = clEnabled;
    this.clScheduleInfo = clScheduleInfo;
    this.clTime = clTime;
    this.dayPickerWidget = dayPickerWidget;
    this.flContent = flContent;
    this.flTimePickerTouchInterceptor = flTimePickerTouchInterceptor;
    this.ivArtwork = ivArtwork;
    this.llRoot = llRoot;
    this.loading = loading;
    this.mbDeleteReminder = mbDeleteReminder;
    this.mbTime = mbTime;
    this.navigationHeader = navigationHeader;
    this.nsNotificationContainer = nsNotificationContainer;
    this.permissionMsgContainer = permissionMsgContainer;
    this.swEnabled = swEnabled;
    this.timePickerWidget = timePickerWidget;
    this.tvDeleteDisclaimer = tvDeleteDisclaimer;
    this.tvEnabledOnthisDevice = tvEnabledOnthisDevice;
    this.tvNotificationDisclaimer = tvNotificationDisclaimer;
    this.tvQuestion = tvQuestion;
    this.tvRepeat = tvRepeat;
    this.tvRepeatValue = tvRepeatValue;
    this.tvSchedule = tvSchedule;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
    this.vSepBottom = vSepBottom;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes take effect only once some
   * container adds it.
   */
  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root; passing true would return
    // the parent instead. Supplying the parent still lets the inflater build matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_reminder_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Children are searched by id beneath it, in the same
   * order as the fields, and the first absent one ends the search.
   */
  @NonNull
  public static FragmentReminderSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break leaves this block and falls through to the throw below. Only a run in which all
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.cardArtwork;
      // findChildViewById returns the view typed by the assignment. A view that has this id but is
      // of another class therefore fails with a ClassCastException here, not with the missing-view
      // error.
      MaterialCardView cardArtwork = ViewBindings.findChildViewById(rootView, id);
      if (cardArtwork == null) {
        break missingId;
      }

      id = R.id.cardTime;
      MaterialCardView cardTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }

      id = R.id.cardTimePicker;
      MaterialCardView cardTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (cardTimePicker == null) {
        break missingId;
      }

      id = R.id.change_settings;
      Button changeSettings = ViewBindings.findChildViewById(rootView, id);
      if (changeSettings == null) {
        break missingId;
      }

      id = R.id.clEnabled;
      ConstraintLayout clEnabled = ViewBindings.findChildViewById(rootView, id);
      if (clEnabled == null) {
        break missingId;
      }

      id = R.id.clScheduleInfo;
      ConstraintLayout clScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleInfo == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.dayPickerWidget;
      DayPickerWidget dayPickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerWidget == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flTimePickerTouchInterceptor;
      RelativeLayout flTimePickerTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (flTimePickerTouchInterceptor == null) {
        break missingId;
      }

      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      // The root itself fills llRoot. The cast throws ClassCastException if the layout's root is
      // not a LinearLayout, and it runs only after the eleven lookups above have succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mbDeleteReminder;
      MaterialButton mbDeleteReminder = ViewBindings.findChildViewById(rootView, id);
      if (mbDeleteReminder == null) {
        break missingId;
      }

      id = R.id.mbTime;
      MaterialButton mbTime = ViewBindings.findChildViewById(rootView, id);
      if (mbTime == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.nsNotificationContainer;
      NestedScrollView nsNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsNotificationContainer == null) {
        break missingId;
      }

      id = R.id.permission_msg_container;
      LinearLayout permissionMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsgContainer == null) {
        break missingId;
      }

      id = R.id.swEnabled;
      SwitchCompat swEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swEnabled == null) {
        break missingId;
      }

      id = R.id.timePickerWidget;
      TimePickerWidget timePickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (timePickerWidget == null) {
        break missingId;
      }

      id = R.id.tvDeleteDisclaimer;
      TextView tvDeleteDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvEnabledOnthisDevice;
      TextView tvEnabledOnthisDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabledOnthisDevice == null) {
        break missingId;
      }

      id = R.id.tvNotificationDisclaimer;
      TextView tvNotificationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvRepeatValue;
      TextView tvRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      // This is the last of thirty id lookups. Getting past it means every child view was found.
      id = R.id.vSepBottom;
      View vSepBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSepBottom == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as llRoot, so both fields
      // point to the same LinearLayout.
      return new FragmentReminderSettingsBinding((LinearLayout) rootView, cardArtwork, cardTime,
          cardTimePicker, changeSettings, clEnabled, clScheduleInfo, clTime, dayPickerWidget,
          flContent, flTimePickerTouchInterceptor, ivArtwork, llRoot, loading, mbDeleteReminder,
          mbTime, navigationHeader, nsNotificationContainer, permissionMsgContainer, swEnabled,
          timePickerWidget, tvDeleteDisclaimer, tvEnabledOnthisDevice, tvNotificationDisclaimer,
          tvQuestion, tvRepeat, tvRepeatValue, tvSchedule, tvTime, tvTitle, vSep, vSepBottom);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    // getResourceName turns it into a package:type/entry name; for example, an absent cardTime
    // gives a name ending in id/cardTime. An id that the resources do not know makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to handle a layout mismatch must
    // catch that type. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
