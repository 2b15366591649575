/*
 * Binds the item_dark_checkbox layout to typed fields: a RelativeLayout root holding a
 * CheckedTextView and a separator view. inflate passes the new root to bind, which fetches both
 * children by id and throws an exception naming the first one that is absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemDarkCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkbox;

  /**
   * The same object as rootView. bind fills it by casting the root, because a search among the
   * root's children never returns the root itself.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View separator;

  private ItemDarkCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkbox, @NonNull RelativeLayout rlRoot,
      @NonNull View separator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rlRoot = rlRoot;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDarkCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDarkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is what comes back. If attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_dark_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDarkCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckedTextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No id is set for this step. If the root is the wrong type, this throws ClassCastException,
      // and that can only happen after checkbox has been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemDarkCheckboxBinding((RelativeLayout) rootView, checkbox, rlRoot, separator);
    }
    // If separator is missing, id still holds R.id.separator, so the message ends in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
