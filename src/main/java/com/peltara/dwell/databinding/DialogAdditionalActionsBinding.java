/*
 * Binds the additional-actions dialog layout to a header, a header separator, playlist artwork,
 * two labels, a close button and an actions stack, all under a LinearLayout root. bind checks the
 * seven required children in order and returns a binding only if every one is found. Otherwise it
 * throws with the resource name of the first missing view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.google.android.material.button.MaterialButton;

public final class DialogAdditionalActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout actionsStack;

  public final PlaylistArtworkView artwork;

  public final MaterialButton closeBtn;

  public final RelativeLayout header;

  public final View headerSep;

  public final TextView infoLabel;

  /**
   * root is the same LinearLayout as rootView and getRoot, exposed as a separate public field.
   */
  public final LinearLayout root;

  public final TextView subTitleLabel;

  private DialogAdditionalActionsBinding(LinearLayout rootView,
      LinearLayout actionsStack, PlaylistArtworkView artwork,
      MaterialButton closeBtn, RelativeLayout header, View headerSep,
      TextView infoLabel, LinearLayout root, TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionsStack = actionsStack;
    this.artwork = artwork;
    this.closeBtn = closeBtn;
    this.header = header;
    this.headerSep = headerSep;
    this.infoLabel = infoLabel;
    this.root = root;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAdditionalActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAdditionalActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflate time, and with attachToParent true it must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_additional_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAdditionalActionsBinding bind(View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.actionsStack;
      LinearLayout actionsStack = ViewBindings.findChildViewById(rootView, id);
      if (actionsStack == null) {
        break missingId;
      }

      id = R.id.artwork;
      PlaylistArtworkView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      // The resource is close_btn while the field is closeBtn, so a failure here reports
      // close_btn, not the field name.
      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSep;
      View headerSep = ViewBindings.findChildViewById(rootView, id);
      if (headerSep == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // This cast searches nothing and leaves id alone. A root of another type throws
      // ClassCastException here, after six lookups have already passed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      return new DialogAdditionalActionsBinding((LinearLayout) rootView, actionsStack, artwork,
          closeBtn, header, headerSep, infoLabel, root, subTitleLabel);
    }
    // For example, if only subTitleLabel is absent, every earlier step passes and the message
    // carries the subTitleLabel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
