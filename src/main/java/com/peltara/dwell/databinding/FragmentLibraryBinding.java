/*
 * Binds the fragment_library layout to a holder with the list, the loading overlay, the navigation
 * header and the LinearLayout root. inflate creates the views and delegates to bind, which looks
 * each child up by id in field order and stops with an exception at the first id not found. The
 * header is not kept as a bare view: the view found for it is passed to
 * PartialNativeTabNavigationHeaderBinding.bind, so the header's own children are reached through
 * that nested binding.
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
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final PartialNativeTabNavigationHeaderBinding navHeader;

  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull PartialNativeTabNavigationHeaderBinding navHeader) {
    this.rootView = rootView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navHeader = navHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // Attaching happens only afterwards through addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // llRoot is the root view itself, so llRoot and getRoot return the same LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navHeader;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // The header is looked up as a plain View and wrapped here. The nested binding then resolves
      // its children from that view, and navHeader holds this binding, not the view.
      PartialNativeTabNavigationHeaderBinding binding_navHeader = PartialNativeTabNavigationHeaderBinding.bind(navHeader);

      return new FragmentLibraryBinding((LinearLayout) rootView, list, llRoot, loading,
          binding_navHeader);
    }
    // getResourceName turns the last assigned id into a readable name. For example, if the overlay
    // is absent, the message ends in com.peltara.dwell:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
