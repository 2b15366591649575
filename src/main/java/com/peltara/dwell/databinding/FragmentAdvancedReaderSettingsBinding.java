/*
 * Binds the advanced reader settings layout, a RelativeLayout root containing a header widget, a
 * NestedScrollView, four SwitcherSettingsWidget toggles and two spacer views. Inflation turns the
 * layout resource into views and passes the root to bind. bind resolves each child by id in a
 * fixed order and returns a holder of final fields only when all eight are found. The first absent
 * id ends binding with a NullPointerException, so callers never get a holder with null fields.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;
import com.peltara.dwell.screens.custom_views.SwitcherSettingsWidget;

public final class FragmentAdvancedReaderSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final SwitcherSettingsWidget hideChapterHeadingWidget;

  @NonNull
  public final SwitcherSettingsWidget hideVerseNumbersWidget;

  /**
   * Same object as rootView. bind sets it by casting the root, because the root is not among the
   * views the child search covers.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SwitcherSettingsWidget useAutoScrollWidget;

  @NonNull
  public final SwitcherSettingsWidget useRedLettersWidget;

  @NonNull
  public final View vSpacer;

  private FragmentAdvancedReaderSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacer, @NonNull NestedScrollView contentScrollView,
      @NonNull ReaderCardHeaderViewWidget header,
      @NonNull SwitcherSettingsWidget hideChapterHeadingWidget,
      @NonNull SwitcherSettingsWidget hideVerseNumbersWidget, @NonNull RelativeLayout root,
      @NonNull SwitcherSettingsWidget useAutoScrollWidget,
      @NonNull SwitcherSettingsWidget useRedLettersWidget, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.contentScrollView = contentScrollView;
    this.header = header;
    this.hideChapterHeadingWidget = hideChapterHeadingWidget;
    this.hideVerseNumbersWidget = hideVerseNumbersWidget;
    this.root = root;
    this.useAutoScrollWidget = useAutoScrollWidget;
    this.useRedLettersWidget = useRedLettersWidget;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the inflated view itself, later passed to bind. attachToRoot stays
    // false so inflate returns this view and not parent. addView attaches it afterwards when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_advanced_reader_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedReaderSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns null for an absent id instead of throwing, which lets each step
      // branch to the shared error path after the block.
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

      id = R.id.header;
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hideChapterHeadingWidget;
      SwitcherSettingsWidget hideChapterHeadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (hideChapterHeadingWidget == null) {
        break missingId;
      }

      id = R.id.hideVerseNumbersWidget;
      SwitcherSettingsWidget hideVerseNumbersWidget = ViewBindings.findChildViewById(rootView, id);
      if (hideVerseNumbersWidget == null) {
        break missingId;
      }

      // Cast with no null check, placed between the toggle lookups. A root of another type throws
      // ClassCastException here rather than taking the NullPointerException path.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.useAutoScrollWidget;
      SwitcherSettingsWidget useAutoScrollWidget = ViewBindings.findChildViewById(rootView, id);
      if (useAutoScrollWidget == null) {
        break missingId;
      }

      id = R.id.useRedLettersWidget;
      SwitcherSettingsWidget useRedLettersWidget = ViewBindings.findChildViewById(rootView, id);
      if (useRedLettersWidget == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      return new FragmentAdvancedReaderSettingsBinding((RelativeLayout) rootView, bottomSpacer,
          contentScrollView, header, hideChapterHeadingWidget, hideVerseNumbersWidget, root,
          useAutoScrollWidget, useRedLettersWidget, vSpacer);
    }
    // For example, if only vSpacer is missing, all seven earlier lookups pass and id is left at
    // R.id.vSpacer, so the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
