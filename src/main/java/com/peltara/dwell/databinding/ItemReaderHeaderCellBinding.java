/*
 * Binds a header cell, a LinearLayout root holding title and subtitle TextViews plus a spacer
 * View. bind looks up tvSubtitle, tvTitle and vSpacer in that order, so when several are absent
 * only the first of them is named in the NullPointerException. The holder is then built with the
 * root cast once and shared by llRoot and getRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemReaderHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget carrying the vSpacer id satisfies the lookup.
   */
  @NonNull
  public final View vSpacer;

  private ItemReaderHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vSpacer) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; an attaching inflate would return the parent rather than this
    // layout's root, and that is what bind would then receive.
    View root = inflater.inflate(R.layout.item_reader_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderHeaderCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check: getting past it means all three children were found.
      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      return new ItemReaderHeaderCellBinding((LinearLayout) rootView, llRoot, tvSubtitle, tvTitle,
          vSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
