/*
 * Binds the fragment_partial_app_page layout, whose FrameLayout root holds a single RecyclerView
 * field, list. bind checks that the list view exists under the root before the private constructor
 * runs, and both inflate overloads go through bind, so a binding never carries a null list.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentPartialAppPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentPartialAppPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialAppPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialAppPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partial_app_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialAppPageBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          id = R.id.list;
          RecyclerView list = ViewBindings.findChildViewById(rootView, id);
          if (list == null) {
              break missingId;
          }

          // Throws ClassCastException if the layout root is not a FrameLayout.
          return new FragmentPartialAppPageBinding((FrameLayout) rootView, list);
      }
      // Reached only after a break; getResourceName turns the numeric id back into its
      // package:id/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
