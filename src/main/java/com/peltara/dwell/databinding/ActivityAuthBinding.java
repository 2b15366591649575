/*
 * Binds the views of the auth activity layout to typed fields. inflate builds the layout and hands
 * the root to bind, which looks up each required child by id and fails fast with the name of the
 * first one missing.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class ActivityAuthBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout clRoot;

  public final CoordinatorLayout flInitialScreen;

  public final OverlayLoading loading;

  private ActivityAuthBinding(CoordinatorLayout rootView,
      CoordinatorLayout clRoot, CoordinatorLayout flInitialScreen,
      OverlayLoading loading) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flInitialScreen = flInitialScreen;
    this.loading = loading;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only supplies layout
   * params. Attaching is done by addView, so parent must be non-null whenever attachToParent is
   * true.
   */
  public static ActivityAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuthBinding bind(View rootView) {
    // The root itself is the clRoot view, so a root of any other type fails with
    // ClassCastException before any child lookup.
    CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

    int id;
    // Each step writes id before searching, so when a lookup breaks out of this block, id names
    // exactly the view that was not found.
    missingId: {
      id = R.id.flInitialScreen;
      CoordinatorLayout flInitialScreen = ViewBindings.findChildViewById(rootView, id);
      if (flInitialScreen == null) {
        break missingId;
      }

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityAuthBinding((CoordinatorLayout) rootView, clRoot, flInitialScreen, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by resource name, for example "com.peltara.dwell:id/loading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
