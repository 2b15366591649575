/*
 * Binds a list-item layout whose LinearLayout root holds a single text view. inflate builds and
 * optionally attaches the root, then bind finds that one child or throws.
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

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  private ItemActionBinding(@NonNull LinearLayout rootView, @NonNull TextView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // With only one child to check, a plain if replaces the labeled block, and R.id.action is used
    // directly in both the lookup and the message.
    TextView action = ViewBindings.findChildViewById(rootView, R.id.action);
    if (action == null) {
      String missingId = rootView.getResources().getResourceName(R.id.action);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast makes a root that is not a LinearLayout fail with ClassCastException after the
    // lookup has succeeded.
    return new ItemActionBinding((LinearLayout) rootView, action);
  }
}
