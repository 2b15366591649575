/*
 * Binds the item_listening_show_hide_archived_cell_cell layout to typed fields. Either inflate
 * overload passes the new root to bind, which casts the root and then requires two children,
 * separator and tvTitle, in that order, throwing on the first that is absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemListeningShowHideArchivedCellCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvTitle;

  private ItemListeningShowHideArchivedCellCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListeningShowHideArchivedCellCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListeningShowHideArchivedCellCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listening_show_hide_archived_cell_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout throws ClassCastException before any child is checked.
   */
  @NonNull
  public static ItemListeningShowHideArchivedCellCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // No id is set before this cast, which is safe because no break can occur here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListeningShowHideArchivedCellCellBinding((RelativeLayout) rootView, root,
          separator, tvTitle);
    }
    // id is always assigned before any break, so it names the missing child: separator if both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
