/*
 * Binds a paragraph cell with a ConstraintLayout root containing a ConstraintLayout llRoot, title
 * and uniqId TextViews, and a highlight overlay View. Unlike most sibling cells, llRoot is found
 * by id rather than taken from the root, so bind checks four ids in order (llRoot, tvTitle,
 * tvUniqId, vHighlighOverlay) and reports the first missing one. The root itself is cast only when
 * the holder is constructed, after every lookup succeeds.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemReaderParagraphCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUniqId;

  /**
   * Held as a plain View; the binding only stores the reference.
   */
  @NonNull
  public final View vHighlighOverlay;

  private ItemReaderParagraphCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvTitle, @NonNull TextView tvUniqId,
      @NonNull View vHighlighOverlay) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
    this.tvUniqId = tvUniqId;
    this.vHighlighOverlay = vHighlighOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderParagraphCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderParagraphCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; adding to parent is a separate step that requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reader_paragraph_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderParagraphCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Looking llRoot up by id means a layout without that id fails bind even though the root has
      // the same type.
      id = R.id.llRoot;
      ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUniqId;
      TextView tvUniqId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqId == null) {
        break missingId;
      }

      id = R.id.vHighlighOverlay;
      View vHighlighOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vHighlighOverlay == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // all four children were found.
      return new ItemReaderParagraphCellBinding((ConstraintLayout) rootView, llRoot, tvTitle,
          tvUniqId, vHighlighOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
