/*
 * Holds typed references into one inflated fragment_reader tree: a RelativeLayout root plus six
 * children found by id, among them a RecyclerView, a play/pause button and two toolbar widgets.
 * Both inflate overloads build the tree and pass it to bind. bind can also be called on a tree
 * inflated elsewhere. It resolves every child in a fixed order and builds the object only when all
 * are present, so a binding never holds a partial set of views.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.custom_views.ReaderToolbarWidget;
import com.peltara.dwell.screens.custom_views.VersePickerToolbarWidget;
import com.google.android.material.button.MaterialButton;

public final class FragmentReaderBinding implements ViewBinding {
  /**
   * Same object as rlRootView; getRoot returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OverlayLoading loadingView;

  @NonNull
  public final MaterialButton mbPlayPauseButton;

  @NonNull
  public final TextView notAvailableLabel;

  @NonNull
  public final ReaderToolbarWidget readerToolbar;

  /**
   * Not searched for by id; bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final VersePickerToolbarWidget versePickerWidget;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull OverlayLoading loadingView, @NonNull MaterialButton mbPlayPauseButton,
      @NonNull TextView notAvailableLabel, @NonNull ReaderToolbarWidget readerToolbar,
      @NonNull RelativeLayout rlRootView, @NonNull RecyclerView rvList,
      @NonNull VersePickerToolbarWidget versePickerWidget) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.mbPlayPauseButton = mbPlayPauseButton;
    this.notAvailableLabel = notAvailableLabel;
    this.readerToolbar = readerToolbar;
    this.rlRootView = rlRootView;
    this.rvList = rvList;
    this.versePickerWidget = versePickerWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into layout params until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent here only supplies layout params for the root,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Stops at the first absent view. For example, if only rvList is missing, the four earlier
    // lookups succeed, id is left as R.id.rvList, and only that view is named.
    missingId: {
      id = R.id.loadingView;
      OverlayLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mbPlayPauseButton;
      MaterialButton mbPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.notAvailableLabel;
      TextView notAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableLabel == null) {
        break missingId;
      }

      id = R.id.readerToolbar;
      ReaderToolbarWidget readerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (readerToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first four lookups.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.versePickerWidget;
      VersePickerToolbarWidget versePickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (versePickerWidget == null) {
        break missingId;
      }

      return new FragmentReaderBinding((RelativeLayout) rootView, loadingView, mbPlayPauseButton,
          notAvailableLabel, readerToolbar, rlRootView, rvList, versePickerWidget);
    }
    // Turns the numeric id into its full resource name, of the form package:id/rvList, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
