/*
 * Binds a read-along cell layout, a LinearLayout root holding two TextViews for scripture text and
 * verse. Either inflate path ends in bind, which fetches both children by id in a fixed order and
 * fails fast with the first missing id's resource name. The root is exposed through getRoot and
 * through the public root field, which refer to the same object.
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

public final class ItemReadAlongCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the passed view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView scriptureText;

  @NonNull
  public final TextView scriptureVerse;

  private ItemReadAlongCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView scriptureText, @NonNull TextView scriptureVerse) {
    this.rootView = rootView;
    this.root = root;
    this.scriptureText = scriptureText;
    this.scriptureVerse = scriptureVerse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadAlongCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadAlongCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: parent only shapes the layout params, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_read_along_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadAlongCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      // If scriptureText is missing, the search stops here, so scriptureVerse is never checked and
      // the message names only scriptureText.
      id = R.id.scriptureText;
      TextView scriptureText = ViewBindings.findChildViewById(rootView, id);
      if (scriptureText == null) {
        break missingId;
      }

      id = R.id.scriptureVerse;
      TextView scriptureVerse = ViewBindings.findChildViewById(rootView, id);
      if (scriptureVerse == null) {
        break missingId;
      }

      return new ItemReadAlongCellBinding((LinearLayout) rootView, root, scriptureText,
          scriptureVerse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
