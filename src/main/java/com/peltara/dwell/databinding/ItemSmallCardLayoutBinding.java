/*
 * Binds a section layout made of a RecyclerView list and a nested section header under a
 * LinearLayout root. bind finds the list, then the header view, and hands the header to
 * PartialAppPageSectionHeaderBinding.bind so the header is bound by its own class. sHeader stores
 * the resulting nested binding, not the raw view. A missing list or header view stops binding with
 * NullPointerException naming it.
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

public final class ItemSmallCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Binding for the header sub-tree; the header's views are reached through this object.
   */
  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemSmallCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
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
  public static ItemSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the addView step, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_small_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallCardLayoutBinding bind(@NonNull View rootView) {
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
      // Runs only once the header view is known to exist. Because there is no try block, any
      // exception from the nested bind leaves this method directly.
      PartialAppPageSectionHeaderBinding sHeaderBinding = PartialAppPageSectionHeaderBinding.bind(sHeader);

      return new ItemSmallCardLayoutBinding((LinearLayout) rootView, list, sHeaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
