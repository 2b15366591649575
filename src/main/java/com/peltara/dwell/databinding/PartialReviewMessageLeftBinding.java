/*
 * Binds the partial_review_message_left layout, whose RelativeLayout root holds an avatar
 * ImageView. Both inflate overloads end in bind, which requires the avatar child to exist. The
 * root is exposed twice, through getRoot and through the public root field.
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

public final class PartialReviewMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the same object as rootView, so both references point to one view.
   */
  @NonNull
  public final RelativeLayout root;

  private PartialReviewMessageLeftBinding(@NonNull RelativeLayout rootView,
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
  public static PartialReviewMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialReviewMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent may be true only when parent is
    // non-null, since the view is added by hand.
    View root = inflater.inflate(R.layout.partial_review_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialReviewMessageLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The avatar is the only child that must exist. If it is absent, the block ends and the
      // throw names R.id.avatarImage.
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root field is the root view itself. It is taken by a cast rather than looked up,
      // because findChildViewById never matches the view it starts from.
      RelativeLayout root = (RelativeLayout) rootView;

      // Passes the root twice, as rootView and as root; the cast requires a RelativeLayout root.
      return new PartialReviewMessageLeftBinding((RelativeLayout) rootView, avatarImage, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
