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

/**
 * Holds item_bible_header_cell, three of whose children are included layouts exposed as their own
 * bindings.
 */
public final class ItemBibleHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemListenThrougtPillCellBinding bibleCell;

  @NonNull
  public final PartialAppPageSectionHeaderBinding listenByBooksHeader;

  @NonNull
  public final LinearLayout stack;

  @NonNull
  public final ItemTestamntSwitcherCellBinding testamentSwitcher;

  private ItemBibleHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull ItemListenThrougtPillCellBinding bibleCell,
      @NonNull PartialAppPageSectionHeaderBinding listenByBooksHeader,
      @NonNull LinearLayout stack, @NonNull ItemTestamntSwitcherCellBinding testamentSwitcher) {
    this.rootView = rootView;
    this.bibleCell = bibleCell;
    this.listenByBooksHeader = listenByBooksHeader;
    this.stack = stack;
    this.testamentSwitcher = testamentSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBibleHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBibleHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bible_header_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBibleHeaderCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each include must first be found by its id here before its nested binding is made.
    missingId: {
      id = R.id.bibleCell;
      View bibleCell = ViewBindings.findChildViewById(rootView, id);
      if (bibleCell == null) {
        break missingId;
      }
      // The nested bind runs before the later children are checked, so a missing view inside this
      // include throws from that bind and names its id, not one of this layout's.
      ItemListenThrougtPillCellBinding binding_bibleCell = ItemListenThrougtPillCellBinding.bind(bibleCell);

      id = R.id.listenByBooksHeader;
      View listenByBooksHeader = ViewBindings.findChildViewById(rootView, id);
      if (listenByBooksHeader == null) {
        break missingId;
      }
      // Like the include above, a child missing inside this header throws from the nested bind.
      PartialAppPageSectionHeaderBinding binding_listenByBooksHeader = PartialAppPageSectionHeaderBinding.bind(listenByBooksHeader);

      id = R.id.stack;
      LinearLayout stack = ViewBindings.findChildViewById(rootView, id);
      if (stack == null) {
        break missingId;
      }

      id = R.id.testamentSwitcher;
      View testamentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (testamentSwitcher == null) {
        break missingId;
      }
      ItemTestamntSwitcherCellBinding binding_testamentSwitcher = ItemTestamntSwitcherCellBinding.bind(testamentSwitcher);

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemBibleHeaderCellBinding((LinearLayout) rootView, binding_bibleCell,
          binding_listenByBooksHeader, stack, binding_testamentSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
