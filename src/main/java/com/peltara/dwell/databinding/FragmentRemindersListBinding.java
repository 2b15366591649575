/*
 * Binds the reminders list layout. inflate builds it from R.layout.fragment_reminders_list, and
 * bind collects the navigation header, the RecyclerView and the SwipeRefreshLayout from beneath a
 * LinearLayout root. The root also serves as llRoot. A missing child makes bind throw with that
 * child's resource name instead of returning a binding.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;

public final class FragmentRemindersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, and all fields are set from successful lookups.
   */
  private FragmentRemindersListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull NavigationHeader navigationHeader,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.navigationHeader = navigationHeader;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent. The addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout fails with a
      // ClassCastException before any child is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The id swipe_refresh_layout fills the field swipeRefreshLayout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentRemindersListBinding((LinearLayout) rootView, llRoot, navigationHeader,
          rvList, swipeRefreshLayout);
    }
    // id holds the lookup that failed; for example, a missing rvList gives a message ending in
    // id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
