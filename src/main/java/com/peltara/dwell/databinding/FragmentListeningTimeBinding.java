/*
 * Binds the fragment_listening_time layout, whose root is a RelativeLayout, into final fields for
 * a header container, navigation header, tab layout and a ScrollableViewPager. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up four children by id in
 * order and builds the binding only if all are found; otherwise it throws with the first missing
 * id's resource name. The root is exposed as rlRoot as well as through getRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.settings.listening_time.common.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentListeningTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final NavigationHeader navigationHeader;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private FragmentListeningTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull NavigationHeader navigationHeader,
      @NonNull RelativeLayout rlRoot, @NonNull TabLayout tabLayout,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.navigationHeader = navigationHeader;
    this.rlRoot = rlRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListeningTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListeningTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params only; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.fragment_listening_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListeningTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup breaks out, so later views are not checked.
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      // No id is set for this step, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentListeningTimeBinding((RelativeLayout) rootView, headerContainer,
          navigationHeader, rlRoot, tabLayout, viewPager);
    }
    // For example, if the tab layout is missing after the header container and navigation header
    // were found, id is R.id.tab_layout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
