/*
 * Binds the item_large_card_layout layout: a LinearLayout root with a RecyclerView list and a
 * section header. inflate creates the tree and delegates to bind. bind resolves list, then
 * sHeader, and wraps the header in its own binding. The result holds the list directly and reaches
 * header contents through sHeader.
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

public final class ItemLargeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * This nested binding wraps the view found under the sHeader id.
   */
  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemLargeCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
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
  public static ItemLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the new view; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_large_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the view that was not found. list is searched before sHeader, so list
    // is reported when both are absent.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sHeader;
      // This is typed only as View here; its contents are bound by the header binding on the next
      // step.
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      PartialAppPageSectionHeaderBinding binding_sHeader = PartialAppPageSectionHeaderBinding.bind(sHeader);

      return new ItemLargeCardLayoutBinding((LinearLayout) rootView, list, binding_sHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
