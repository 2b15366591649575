/*
 * Binds the item_horizontal_tiles_layout layout: a LinearLayout root holding a RecyclerView list
 * and a section header. inflate builds the tree and hands it to bind. bind finds list, then
 * sHeader, and wraps the header view in its own binding. The result exposes the header's children
 * through sHeader rather than through fields here.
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

public final class ItemHorizontalTilesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * This is a nested binding over the view found under the sHeader id, not a view itself.
   */
  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemHorizontalTilesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull PartialAppPageSectionHeaderBinding sHeader) {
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
  public static ItemHorizontalTilesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalTilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new view, not parent, because attach is false; attachment happens
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_tiles_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalTilesLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is recorded before each lookup, so a break leaves it on the missing view; list is checked
    // first.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sHeader;
      // This is kept as a plain View because only its id is checked here; its typed children are
      // reached through the nested binding.
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so the header binding is always built from an
      // existing view.
      PartialAppPageSectionHeaderBinding binding_sHeader = PartialAppPageSectionHeaderBinding.bind(sHeader);

      return new ItemHorizontalTilesLayoutBinding((LinearLayout) rootView, list, binding_sHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
