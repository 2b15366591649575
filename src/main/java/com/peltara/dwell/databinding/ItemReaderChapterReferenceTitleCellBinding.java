/*
 * Holds typed references into the chapter reference title layout: its LinearLayout root and the
 * tvTitle TextView. Callers inflate, optionally attach to a parent, and bind validates tvTitle
 * before constructing. The id tvTitle also appears in other bindings, but each bind searches only
 * under the view it is given.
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

public final class ItemReaderChapterReferenceTitleCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemReaderChapterReferenceTitleCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderChapterReferenceTitleCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderChapterReferenceTitleCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching so that bind receives this layout's root; attaching
    // is deferred to the explicit addView.
    View root = inflater.inflate(R.layout.item_reader_chapter_reference_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderChapterReferenceTitleCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both rootView and llRoot get the same cast root, so either field reaches the same
      // LinearLayout.
      return new ItemReaderChapterReferenceTitleCellBinding((LinearLayout) rootView, llRoot, tvTitle
          );
    }
    // id still holds R.id.tvTitle here, the only id this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
