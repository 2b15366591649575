/*
 * Exposes a settings row's checkmark image, title and info labels and separator, with the root
 * RelativeLayout also published as rlMainContent. The inflate overloads inflate detached, attach
 * on request and call bind. bind returns a binding once every child is found and otherwise throws
 * a NullPointerException naming the missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemSettingsCheckmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView infoLabel;

  /**
   * The root view itself rather than a child; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout rlMainContent;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleLabel;

  private ItemSettingsCheckmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmark, @NonNull TextView infoLabel,
      @NonNull RelativeLayout rlMainContent, @NonNull View separator, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.infoLabel = infoLabel;
    this.rlMainContent = rlMainContent;
    this.separator = separator;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the view, so attaching with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_settings_checkmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsCheckmarkBinding bind(@NonNull View rootView) {
    int id;
    // The order is checkmark, info_label, separator, title_label; the snake_case ids map to
    // camelCase fields, and id holds whichever lookup failed when a break exits.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once checkmark and info_label are found.
      RelativeLayout rlMainContent = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemSettingsCheckmarkBinding((RelativeLayout) rootView, checkmark, infoLabel,
          rlMainContent, separator, titleLabel);
    }
    // getResourceName resolves the stored id into its full resource name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
