/*
 * Binds item_vertical_stack_layout, a LinearLayout root with a section header child and a
 * LinearLayout with ID stack. The header is wrapped in a PartialAppPageSectionHeaderBinding.
 * Inflating passes the root to bind, which resolves the header first and then stack. It throws a
 * NullPointerException naming whichever ID is missing first.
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

public final class ItemVerticalStackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  /**
   * Exposed as a plain LinearLayout; nothing in this class adds children to it.
   */
  @NonNull
  public final LinearLayout stack;

  private ItemVerticalStackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PartialAppPageSectionHeaderBinding sHeader, @NonNull LinearLayout stack) {
    this.rootView = rootView;
    this.sHeader = sHeader;
    this.stack = stack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalStackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalStackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_vertical_stack_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalStackLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sHeader;
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates before stack is searched.
      PartialAppPageSectionHeaderBinding binding_sHeader = PartialAppPageSectionHeaderBinding.bind(sHeader);

      id = R.id.stack;
      LinearLayout stack = ViewBindings.findChildViewById(rootView, id);
      if (stack == null) {
        break missingId;
      }

      return new ItemVerticalStackLayoutBinding((LinearLayout) rootView, binding_sHeader, stack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
