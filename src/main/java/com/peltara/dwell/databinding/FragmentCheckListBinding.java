/*
 * Binds the check list layout: a RecyclerView for the list and a navigation header inside a
 * LinearLayout root. inflate inflates R.layout.fragment_check_list and hands the root to bind,
 * which finds both children and throws, naming the id, if either one is missing.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;

public final class FragmentCheckListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Set by casting the root, so it is the same view as getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NavigationHeader navigationHeader;

  private FragmentCheckListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout llRoot, @NonNull NavigationHeader navigationHeader) {
    this.rootView = rootView;
    this.list = list;
    this.llRoot = llRoot;
    this.navigationHeader = navigationHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards with addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root itself is the llRoot view; a root that is not a LinearLayout throws
      // ClassCastException before the header is looked up.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      // Reached only when both the list and the navigation header were found.
      return new FragmentCheckListBinding((LinearLayout) rootView, list, llRoot, navigationHeader);
    }
    // If the list is missing, the message ends in id/list and the header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
