/*
 * Binds the scripture book layout. inflate builds it from R.layout.fragment_scripture_book, and
 * bind looks up the RecyclerView, the loading overlay and the navigation header beneath a
 * LinearLayout root, which also serves as llRoot. The first missing child stops bind with an
 * exception naming that child's resource.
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
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentScriptureBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final NavigationHeader navigationHeader;

  /**
   * Private, so bind is the only way to construct a binding, with every argument already checked
   * for null.
   */
  private FragmentScriptureBookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull NavigationHeader navigationHeader) {
    this.rootView = rootView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navigationHeader = navigationHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptureBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptureBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root. Attaching is left to addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scripture_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptureBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is checked before the root is cast. A missing list is therefore reported even
      // when the root is not a LinearLayout.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root itself fills llRoot. A root of any other class throws ClassCastException here,
      // after the list check.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      // rootView goes in twice, so getRoot and llRoot return the same view.
      return new FragmentScriptureBookBinding((LinearLayout) rootView, list, llRoot, loading,
          navigationHeader);
    }
    // id is the value set just before the failed lookup; for example, an absent loading overlay
    // yields a name ending in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
