/*
 * Wraps an inflated item_table_style_single_item_layout whose LinearLayout root holds one child
 * with ID sHeader, which is wrapped in a PartialAppPageSectionHeaderBinding. Either inflate
 * overload ends in bind, which finds that child and builds the instance. If the child is absent,
 * bind throws a NullPointerException naming its resource.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemTableStyleSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with ID sHeader, not the raw view itself.
   */
  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemTableStyleSingleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PartialAppPageSectionHeaderBinding sHeader) {
    this.rootView = rootView;
    this.sHeader = sHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableStyleSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableStyleSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is left
    // to the next step. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_table_style_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableStyleSingleItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id still holding the ID that was not found, so the code after
    // the block can name that resource in the exception.
    missingId: {
      id = R.id.sHeader;
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      PartialAppPageSectionHeaderBinding binding_sHeader = PartialAppPageSectionHeaderBinding.bind(sHeader);

      return new ItemTableStyleSingleItemLayoutBinding((LinearLayout) rootView, binding_sHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
