/*
 * Binds the item_hero_layout layout, a LinearLayout root holding a RecyclerView and an included
 * section header, to typed fields. inflate creates the tree and calls bind. bind finds the list,
 * then finds the header's view and binds it with PartialAppPageSectionHeaderBinding.bind, so the
 * header's own views are reached through sHeader. A missing list or header view ends binding with
 * an exception naming that id.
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

public final class ItemHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding rather than a view: its fields reach into the included header layout.
   */
  @NonNull
  public final PartialAppPageSectionHeaderBinding sHeader;

  private ItemHeroLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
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
  public static ItemHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.item_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeroLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The header is looked up as a plain View because only its existence is checked here; its
      // typed children are resolved by the nested bind below.
      id = R.id.sHeader;
      View sHeader = ViewBindings.findChildViewById(rootView, id);
      if (sHeader == null) {
        break missingId;
      }
      // Runs only after the header view is found; any exception this call throws is not caught
      // here and leaves this bind without returning.
      PartialAppPageSectionHeaderBinding binding_sHeader = PartialAppPageSectionHeaderBinding.bind(sHeader);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHeroLayoutBinding((LinearLayout) rootView, list, binding_sHeader);
    }
    // Only list or sHeader can be named here, since failures inside the nested bind never reach
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
