/*
 * Binds item_unlock_all_banner_layout, a card-rooted layout holding an action button, two text
 * labels and a background image. Both inflate overloads end in bind, which finds each child by ID
 * under the given root. The binding is built only when all four children are present; otherwise
 * bind throws a NullPointerException naming the first ID it could not find. getRoot returns the
 * card itself.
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

public final class ItemUnlockAllBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Some field names differ from their layout IDs: msgLabel comes from msg_label, promoBg from
   * promo_bg and subtitleLabel from subtitle_label.
   */
  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView msgLabel;

  @NonNull
  public final ImageView promoBg;

  @NonNull
  public final TextView subtitleLabel;

  private ItemUnlockAllBannerLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionBtn, @NonNull TextView msgLabel, @NonNull ImageView promoBg,
      @NonNull TextView subtitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.msgLabel = msgLabel;
    this.promoBg = promoBg;
    this.subtitleLabel = subtitleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockAllBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With this overload, parent is null and attachToParent is false, so the root gets no parent
    // layout parameters and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockAllBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unlock_all_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlockAllBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBtn;
      // The lookup result is assigned straight to MaterialButton. A view with this ID of another
      // type would fail here with a ClassCastException rather than take the missing-ID path.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.msg_label;
      TextView msgLabel = ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      id = R.id.promo_bg;
      ImageView promoBg = ViewBindings.findChildViewById(rootView, id);
      if (promoBg == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      // rootView is cast to MaterialCardView, so bind accepts only a root of that type.
      return new ItemUnlockAllBannerLayoutBinding((MaterialCardView) rootView, actionBtn, msgLabel,
          promoBg, subtitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
