/*
 * Binds the fragment_purchases layout, a LinearLayout root holding a RecyclerView and a
 * NavigationHeader. inflate builds the tree and defers to bind, which must find both children by
 * id before constructing the binding, so neither field is ever null on an instance.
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

public final class FragmentPurchasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NavigationHeader navigationHeader;

  private FragmentPurchasesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull NavigationHeader navigationHeader) {
    this.rootView = rootView;
    this.list = list;
    this.navigationHeader = navigationHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards by addView only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasesBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          id = R.id.list;
          RecyclerView list = ViewBindings.findChildViewById(rootView, id);
          if (list == null) {
              break missingId;
          }

          // The id here is navigation_header, with an underscore; a layout using another id for
          // the header fails this lookup, and the message names navigation_header.
          id = R.id.navigation_header;
          NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
          if (navigationHeader == null) {
              break missingId;
          }

          // rootView must be a LinearLayout for this cast to succeed.
          return new FragmentPurchasesBinding((LinearLayout) rootView, list, navigationHeader);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
