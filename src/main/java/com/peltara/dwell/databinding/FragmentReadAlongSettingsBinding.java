/*
 * Binds the fragment_read_along_settings layout: a RelativeLayout root containing two spacers, a
 * NestedScrollView, a SeekBar with two text labels, a card header, a content LinearLayout and two
 * switcher settings widgets. bind searches for ten children by id in declaration order, stopping
 * at the first absent one with a NullPointerException that names it, and otherwise builds the
 * binding. rlRoot is taken from the root rather than searched, so all eleven public fields are
 * non-null on any instance.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;
import com.peltara.dwell.screens.custom_views.SwitcherSettingsWidget;

public final class FragmentReadAlongSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both spacer fields are typed as plain View, so only their presence under the right id is
   * checked.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final SeekBar fontSeekBar;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Refers to the same RelativeLayout as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SwitcherSettingsWidget showVerseLabels;

  @NonNull
  public final TextView tvLargeT;

  @NonNull
  public final TextView tvSmallT;

  @NonNull
  public final SwitcherSettingsWidget useDynamicBackground;

  @NonNull
  public final View vSpacer;

  private FragmentReadAlongSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacer, @NonNull NestedScrollView contentScrollView,
      @NonNull SeekBar fontSeekBar, @NonNull ReaderCardHeaderViewWidget header,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlRoot,
      @NonNull SwitcherSettingsWidget showVerseLabels, @NonNull TextView tvLargeT,
      @NonNull TextView tvSmallT, @NonNull SwitcherSettingsWidget useDynamicBackground,
      @NonNull View vSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.contentScrollView = contentScrollView;
    this.fontSeekBar = fontSeekBar;
    this.header = header;
    this.llContent = llContent;
    this.rlRoot = rlRoot;
    this.showVerseLabels = showVerseLabels;
    this.tvLargeT = tvLargeT;
    this.tvSmallT = tvSmallT;
    this.useDynamicBackground = useDynamicBackground;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadAlongSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, leaving the root without container layout
    // params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadAlongSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, and the addView branch requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_read_along_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadAlongSettingsBinding bind(@NonNull View rootView) {
      int id;
      // Each step writes id before its lookup so that a break carries the id being searched; if
      // showVerseLabels is missing, the first five lookups pass and the exception names
      // showVerseLabels, leaving the last four unchecked.
      missingId: {
          id = R.id.bottomSpacer;
          View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
          if (bottomSpacer == null) {
              break missingId;
          }

          id = R.id.contentScrollView;
          NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
          if (contentScrollView == null) {
              break missingId;
          }

          id = R.id.fontSeekBar;
          SeekBar fontSeekBar = ViewBindings.findChildViewById(rootView, id);
          if (fontSeekBar == null) {
              break missingId;
          }

          id = R.id.header;
          ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
          if (header == null) {
              break missingId;
          }

          id = R.id.llContent;
          LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
          if (llContent == null) {
              break missingId;
          }

          // id is left unchanged because the root is not searched for; the cast throws
          // ClassCastException unless the root is a RelativeLayout.
          RelativeLayout rlRoot = (RelativeLayout) rootView;

          id = R.id.showVerseLabels;
          // The lookup's generic return is cast to SwitcherSettingsWidget on assignment, so a
          // different view class under this id throws ClassCastException rather than breaking out.
          SwitcherSettingsWidget showVerseLabels = ViewBindings.findChildViewById(rootView, id);
          if (showVerseLabels == null) {
              break missingId;
          }

          id = R.id.tvLargeT;
          TextView tvLargeT = ViewBindings.findChildViewById(rootView, id);
          if (tvLargeT == null) {
              break missingId;
          }

          id = R.id.tvSmallT;
          TextView tvSmallT = ViewBindings.findChildViewById(rootView, id);
          if (tvSmallT == null) {
              break missingId;
          }

          id = R.id.useDynamicBackground;
          SwitcherSettingsWidget useDynamicBackground = ViewBindings.findChildViewById(rootView, id);
          if (useDynamicBackground == null) {
              break missingId;
          }

          id = R.id.vSpacer;
          View vSpacer = ViewBindings.findChildViewById(rootView, id);
          if (vSpacer == null) {
              break missingId;
          }

          return new FragmentReadAlongSettingsBinding((RelativeLayout) rootView, bottomSpacer,
              contentScrollView, fontSeekBar, header, llContent, rlRoot, showVerseLabels, tvLargeT,
              tvSmallT, useDynamicBackground, vSpacer);
      }
      // Only reached via break; getResourceName converts the int id into its package:id/name form
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
