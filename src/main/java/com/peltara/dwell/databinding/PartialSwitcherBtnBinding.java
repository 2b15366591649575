/*
 * Turns the partial_switcher_btn layout into a holder for its LinearLayout root, an
 * activeIndicator View and an infoLabel TextView. Both inflate overloads feed bind, which requires
 * both children and throws naming the first one it cannot find.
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

public final class PartialSwitcherBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View activeIndicator;

  @NonNull
  public final TextView infoLabel;

  private PartialSwitcherBtnBinding(@NonNull LinearLayout rootView,
      @NonNull View activeIndicator, @NonNull TextView infoLabel) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSwitcherBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSwitcherBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used for layout params; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.partial_switcher_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSwitcherBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.activeIndicator;
      View activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      // This reads the camelCase R.id.infoLabel, which is a different resource id from
      // R.id.info_label.
      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      return new PartialSwitcherBtnBinding((LinearLayout) rootView, activeIndicator, infoLabel);
    }
    // Example: with activeIndicator missing, id still holds R.id.activeIndicator, so that name is
    // reported even if infoLabel is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
