/*
 * Gives typed access to the promo banner layout, whose root is a MaterialCardView holding a
 * background image, title, subtitle and a continue button. inflate builds the tree and passes its
 * root to bind, which checks the four children in order. bind throws a NullPointerException naming
 * the first missing ID, so every field of a returned binding is set.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutPromoBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card itself under another name; bind casts rootView rather than searching.
   */
  @NonNull
  public final MaterialCardView clRoot;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final ImageView promoBg;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutPromoBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView clRoot, @NonNull MaterialButton mbContinue,
      @NonNull ImageView promoBg, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.mbContinue = mbContinue;
    this.promoBg = promoBg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the card root that bind expects, while parent
    // still shapes its layout parameters. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that isn't a MaterialCardView throws ClassCastException before any child is sought.
      MaterialCardView clRoot = (MaterialCardView) rootView;

      id = R.id.mbContinue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      // If mbContinue is found but promo_bg is not, id still holds R.id.promo_bg at the break, so
      // the message names promo_bg.
      id = R.id.promo_bg;
      ImageView promoBg = ViewBindings.findChildViewById(rootView, id);
      if (promoBg == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPromoBannerBinding((MaterialCardView) rootView, clRoot, mbContinue, promoBg,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
