/*
 * Inflates the rate-us dialog layout and exposes its RelativeLayout root plus nine child views,
 * among them three MaterialButtons, two labels, a logo image, an overlay layout and an inner
 * LinearLayout. bind looks the children up one at a time in a fixed order and builds the binding
 * only when all nine are found. The first missing view ends the search, and its resource name goes
 * into a NullPointerException. The inflate overloads only create the view tree and hand it to
 * bind.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final MaterialButton donsAkAgainBtn;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final MaterialButton rateBtn;

  @NonNull
  public final MaterialButton remindLaterBtn;

  /**
   * A child LinearLayout with id R.id.root, not the binding's root view; getRoot returns the
   * enclosing RelativeLayout instead.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleLabel;

  private DialogRateUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull MaterialButton donsAkAgainBtn, @NonNull TextView infoLabel,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout overlay, @NonNull MaterialButton rateBtn,
      @NonNull MaterialButton remindLaterBtn, @NonNull LinearLayout root,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.donsAkAgainBtn = donsAkAgainBtn;
    this.infoLabel = infoLabel;
    this.logoIcon = logoIcon;
    this.overlay = overlay;
    this.rateBtn = rateBtn;
    this.remindLaterBtn = remindLaterBtn;
    this.root = root;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // params while attachToParent controls attachment. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent only the first is named. For
    // example, if closeBtn is found but donsAkAgainBtn is not, id holds R.id.donsAkAgainBtn when
    // the break lands below.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.donsAkAgainBtn;
      MaterialButton donsAkAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (donsAkAgainBtn == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      MaterialButton rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.remindLaterBtn;
      MaterialButton remindLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindLaterBtn == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a layout whose root is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new DialogRateUsBinding((RelativeLayout) rootView, closeBtn, donsAkAgainBtn,
          infoLabel, logoIcon, overlay, rateBtn, remindLaterBtn, root, titleLabel);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
