/*
 * Binds a layout whose whole content is a single NavigationHeader, so there are no children to
 * search. The root is cast and exposed both through getRoot() and the navigationHeader field,
 * which are the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;

public final class PartialNativeTabNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final NavigationHeader rootView;

  @NonNull
  public final NavigationHeader navigationHeader;

  private PartialNativeTabNavigationHeaderBinding(@NonNull NavigationHeader rootView,
      @NonNull NavigationHeader navigationHeader) {
    this.rootView = rootView;
    this.navigationHeader = navigationHeader;
  }

  @Override
  @NonNull
  public NavigationHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialNativeTabNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialNativeTabNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_native_tab_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialNativeTabNavigationHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time. Without this test, a null would pass the
    // cast unchanged and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    NavigationHeader navigationHeader = (NavigationHeader) rootView;

    return new PartialNativeTabNavigationHeaderBinding((NavigationHeader) rootView, navigationHeader);
  }
}
