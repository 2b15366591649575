/*
 * Binds a section made of a RecyclerView list and a nested section header inside a LinearLayout
 * root. The tree comes either from R.layout.item_small_circle_layout through inflate, or from an
 * existing tree through bind. bind requires the list, then the header view, and wraps the header
 * in its own PartialAppPageSectionHeaderBinding, so sHeader exposes a binding rather than a bare
 * View.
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

public final class ItemSmallCircleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemSmallCircleLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull PartialAppPageSectionHeaderBinding sHeader) {
    this.rootView = rootView;
    this.list = list;
    this.sHeader = sHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params. The addView step does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_small_circle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallCircleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sHeader;
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      // Reached only when the header view exists, so the nested bind always gets a non-null view.
      PartialAppPageSectionHeaderBinding sHeaderBinding = PartialAppPageSectionHeaderBinding.bind(sHeader);

      return new ItemSmallCircleLayoutBinding((LinearLayout) rootView, list, sHeaderBinding);
    }
    // id is R.id.list or R.id.sHeader, whichever lookup first came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
