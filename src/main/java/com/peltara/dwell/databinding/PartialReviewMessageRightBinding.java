/*
 * Binds the partial_review_message_right layout: a RelativeLayout root with one avatar ImageView.
 * Both inflate overloads end in bind, which checks that the avatar exists and returns a binding
 * that exposes the root both through getRoot and through the root field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialReviewMessageRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the same view as rootView; the root is not a separate child.
   */
  @NonNull
  public final RelativeLayout root;

  private PartialReviewMessageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialReviewMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialReviewMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachToParent with a null parent would fail at
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_review_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialReviewMessageRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Only this lookup can fail. A missing avatar breaks to the throw with id still set to
      // R.id.avatarImage.
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById skips the starting
      // view. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      // The same RelativeLayout is passed as both rootView and root.
      return new PartialReviewMessageRightBinding((RelativeLayout) rootView, avatarImage, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
