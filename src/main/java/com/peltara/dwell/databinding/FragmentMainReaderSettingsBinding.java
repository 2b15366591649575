/*
 * Holds typed references to the views of the fragment_main_reader_settings layout, including a
 * seek bar, a line-height switcher, a custom header, a scroll view, buttons and text views.
 * inflate creates the view tree from the layout and delegates to bind. bind finds 23 children by
 * id in alphabetical order of field name and passes them, with the root, positionally to the
 * private constructor. Instances come only from bind and every field is final, so the references
 * never change after binding, though the views they point to stay mutable.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.LineHeightWidgetSwitcher;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainReaderSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ConstraintLayout clFontSettings;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final SeekBar fontSeekBar;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final View lineHeightSep;

  /**
   * Custom widget type, so the view carrying this id in the layout must be a
   * LineHeightWidgetSwitcher or binding fails with a cast error.
   */
  @NonNull
  public final LineHeightWidgetSwitcher lineHeightSwitcher;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDarkTheme;

  @NonNull
  public final LinearLayout llLightTheme;

  @NonNull
  public final LinearLayout llSystemTheme;

  @NonNull
  public final MaterialButton mbDarkTheme;

  @NonNull
  public final MaterialButton mbFontSettings;

  @NonNull
  public final MaterialButton mbLightTheme;

  @NonNull
  public final MaterialButton mbSystemTheme;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDarkTheme;

  @NonNull
  public final TextView tvFontLabel;

  @NonNull
  public final TextView tvLargeT;

  @NonNull
  public final TextView tvLightTheme;

  @NonNull
  public final TextView tvSelectedFont;

  @NonNull
  public final TextView tvSmallT;

  @NonNull
  public final TextView tvSystemTheme;

  @NonNull
  public final View vSpacer;

  /**
   * Arguments are positional and many share a type: seven TextViews, four MaterialButtons, four
   * LinearLayouts and three plain Views. Changing the order here without matching the call in bind
   * would swap views with no compile error.
   */
  private FragmentMainReaderSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacer, @NonNull ConstraintLayout clFontSettings,
      @NonNull NestedScrollView contentScrollView, @NonNull SeekBar fontSeekBar,
      @NonNull ReaderCardHeaderViewWidget header, @NonNull View lineHeightSep,
      @NonNull LineHeightWidgetSwitcher lineHeightSwitcher, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDarkTheme, @NonNull LinearLayout llLightTheme,
      @NonNull LinearLayout llSystemTheme, @NonNull MaterialButton mbDarkTheme,
      @NonNull MaterialButton mbFontSettings, @NonNull MaterialButton mbLightTheme,
      @NonNull MaterialButton mbSystemTheme, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvDarkTheme, @NonNull TextView tvFontLabel, @NonNull TextView tvLargeT,
      @NonNull TextView tvLightTheme, @NonNull TextView tvSelectedFont, @NonNull TextView tvSmallT,
      @NonNull TextView tvSystemTheme, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.clFontSettings = clFontSettings;
    this.contentScrollView = contentScrollView;
    this.fontSeekBar = fontSeekBar;
    this.header = header;
    this.lineHeightSep = lineHeightSep;
    this.lineHeightSwitcher = lineHeightSwitcher;
    this.llContent = llContent;
    this.llDarkTheme = llDarkTheme;
    this.llLightTheme = llLightTheme;
    this.llSystemTheme = llSystemTheme;
    this.mbDarkTheme = mbDarkTheme;
    this.mbFontSettings = mbFontSettings;
    this.mbLightTheme = mbLightTheme;
    this.mbSystemTheme = mbSystemTheme;
    this.rlRoot = rlRoot;
    this.tvDarkTheme = tvDarkTheme;
    this.tvFontLabel = tvFontLabel;
    this.tvLargeT = tvLargeT;
    this.tvLightTheme = tvLightTheme;
    this.tvSelectedFont = tvSelectedFont;
    this.tvSmallT = tvSmallT;
    this.tvSystemTheme = tvSystemTheme;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_reader_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainReaderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the code after it with id still set to the id
    // being searched for, so one exception path serves all 23 lookups.
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.clFontSettings;
      ConstraintLayout clFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (clFontSettings == null) {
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
      // findChildViewById is generic, so the expected type comes from this declaration. A view
      // with this id but of another class fails here with ClassCastException instead of yielding
      // null.
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lineHeightSep;
      View lineHeightSep = ViewBindings.findChildViewById(rootView, id);
      if (lineHeightSep == null) {
        break missingId;
      }

      id = R.id.lineHeightSwitcher;
      LineHeightWidgetSwitcher lineHeightSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (lineHeightSwitcher == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDarkTheme;
      LinearLayout llDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (llDarkTheme == null) {
        break missingId;
      }

      id = R.id.llLightTheme;
      LinearLayout llLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (llLightTheme == null) {
        break missingId;
      }

      id = R.id.llSystemTheme;
      LinearLayout llSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (llSystemTheme == null) {
        break missingId;
      }

      id = R.id.mbDarkTheme;
      MaterialButton mbDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbDarkTheme == null) {
        break missingId;
      }

      id = R.id.mbFontSettings;
      MaterialButton mbFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbFontSettings == null) {
        break missingId;
      }

      id = R.id.mbLightTheme;
      MaterialButton mbLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbLightTheme == null) {
        break missingId;
      }

      id = R.id.mbSystemTheme;
      MaterialButton mbSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbSystemTheme == null) {
        break missingId;
      }

      // rlRoot is not looked up: it is the root cast to RelativeLayout. A root of another type
      // fails here with ClassCastException before the text views are searched.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvDarkTheme;
      TextView tvDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkTheme == null) {
        break missingId;
      }

      id = R.id.tvFontLabel;
      TextView tvFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFontLabel == null) {
        break missingId;
      }

      id = R.id.tvLargeT;
      TextView tvLargeT = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeT == null) {
        break missingId;
      }

      id = R.id.tvLightTheme;
      TextView tvLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTheme == null) {
        break missingId;
      }

      id = R.id.tvSelectedFont;
      TextView tvSelectedFont = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFont == null) {
        break missingId;
      }

      id = R.id.tvSmallT;
      TextView tvSmallT = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallT == null) {
        break missingId;
      }

      id = R.id.tvSystemTheme;
      TextView tvSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTheme == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If both tvSmallT and vSpacer were absent, the exception
      // would name only tvSmallT, and vSpacer would surface after that was fixed.
      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // rootView is cast again for the root field. That cast already succeeded for rlRoot, so both
      // fields refer to one object.
      return new FragmentMainReaderSettingsBinding((RelativeLayout) rootView, bottomSpacer,
          clFontSettings, contentScrollView, fontSeekBar, header, lineHeightSep, lineHeightSwitcher,
          llContent, llDarkTheme, llLightTheme, llSystemTheme, mbDarkTheme, mbFontSettings,
          mbLightTheme, mbSystemTheme, rlRoot, tvDarkTheme, tvFontLabel, tvLargeT, tvLightTheme,
          tvSelectedFont, tvSmallT, tvSystemTheme, vSpacer);
    }
    // getResourceName returns the package:type/entry form. For example, a missing seek bar gives
    // com.peltara.dwell:id/fontSeekBar, which is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
