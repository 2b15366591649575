/*
 * Binds the splash screen layout, whose only bound view is its CoordinatorLayout root; inflate
 * creates the layout and bind wraps the root.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout clRoot;

  private ActivitySplashScreenBinding(CoordinatorLayout rootView,
      CoordinatorLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashScreenBinding bind(View rootView) {
    // With no child lookups, a null root would otherwise pass the cast and produce a binding
    // holding null, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clRoot and rootView are the same object, and a root that is not a CoordinatorLayout throws
    // ClassCastException.
    CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

    return new ActivitySplashScreenBinding((CoordinatorLayout) rootView, clRoot);
  }
}
