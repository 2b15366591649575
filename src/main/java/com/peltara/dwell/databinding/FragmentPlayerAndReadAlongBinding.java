/*
 * Binds the player-and-read-along layout: two overlay loading views, a view pager, and an included
 * header that is exposed through its own nested binding. inflate builds the layout and passes its
 * root to bind. bind checks four IDs in order, throws naming the first one absent, and otherwise
 * builds the instance. getRoot and rooView both return the same top-level RelativeLayout.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentPlayerAndReadAlongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OverlayLoading loadingSpinner;

  @NonNull
  public final OverlayLoading readerLoadingSpinner;

  /**
   * This is the same object as rootView, because bind obtains it by casting the root, not by
   * searching.
   */
  @NonNull
  public final RelativeLayout rooView;

  @NonNull
  public final PartialPlayerAndReadAlongHeaderBinding tabHeader;

  /**
   * This is the ViewPager found by ID. Nothing here sets its adapter or its pages.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentPlayerAndReadAlongBinding(@NonNull RelativeLayout rootView,
      @NonNull OverlayLoading loadingSpinner, @NonNull OverlayLoading readerLoadingSpinner,
      @NonNull RelativeLayout rooView, @NonNull PartialPlayerAndReadAlongHeaderBinding tabHeader,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.readerLoadingSpinner = readerLoadingSpinner;
    this.rooView = rooView;
    this.tabHeader = tabHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerAndReadAlongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it is used directly to add the
   * inflated view.
   */
  @NonNull
  public static FragmentPlayerAndReadAlongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_player_and_read_along, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerAndReadAlongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      OverlayLoading loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.reader_loading_spinner;
      OverlayLoading readerLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (readerLoadingSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, which
      // fails earlier and differently from a missing child.
      RelativeLayout rooView = (RelativeLayout) rootView;

      id = R.id.tabHeader;
      View tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }
      // The included header is found as a plain View and then wrapped by its own binding class.
      // The field therefore exposes that binding's typed children rather than the bare View, and
      // any checks on the header's inner views happen inside that bind call.
      PartialPlayerAndReadAlongHeaderBinding binding_tabHeader = PartialPlayerAndReadAlongHeaderBinding.bind(tabHeader);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPlayerAndReadAlongBinding((RelativeLayout) rootView, loadingSpinner,
          readerLoadingSpinner, rooView, binding_tabHeader, viewPager);
    }
    // id holds the last ID assigned, which is the one that failed. If viewPager is absent, for
    // example, all three earlier checks passed and the message names the viewPager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
