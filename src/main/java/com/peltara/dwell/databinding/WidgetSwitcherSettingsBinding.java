/*
 * Wraps the widget_switcher_settings layout: a RelativeLayout root holding a SwitchCompat, a title
 * TextView and a separator view. inflate builds the tree and passes its root to bind, which checks
 * each child by id and then builds the binding through the private constructor. The root is
 * reachable both through getRoot and as rlRoot. bind throws on the first child it cannot find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class WidgetSwitcherSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SwitchCompat switcherSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSep;

  private WidgetSwitcherSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull SwitchCompat switcherSetting,
      @NonNull TextView tvTitle, @NonNull View vSep) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.switcherSetting = switcherSetting;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitcherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitcherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so bind always gets the layout's root. The view is added to parent
    // only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_switcher_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitcherSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is taken by cast because child lookup never matches rootView itself. A root of
      // another type throws ClassCastException before the switch is searched for.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.switcherSetting;
      SwitchCompat switcherSetting = ViewBindings.findChildViewById(rootView, id);
      if (switcherSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vSep is the last lookup, so it is reported only when switcherSetting and tvTitle were both
      // found.
      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      return new WidgetSwitcherSettingsBinding((RelativeLayout) rootView, rlRoot, switcherSetting,
          tvTitle, vSep);
    }
    // id holds the failed lookup's value, for instance R.id.tvTitle if the switch was found but
    // the title was not, and getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
