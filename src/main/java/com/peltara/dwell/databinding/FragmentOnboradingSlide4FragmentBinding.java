/*
 * Gives typed access to the fragment_onborading_slide_4_fragment layout's RelativeLayout root and
 * three views below it: a background image, an info container and a slide container. The inflate
 * overloads build the tree from the layout resource and pass it to bind, which finds each child by
 * id and constructs the binding only when all three are found, so every field is non-null once an
 * instance exists.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentOnboradingSlide4FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RelativeLayout slideContainer;

  private FragmentOnboradingSlide4FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImage, @NonNull LinearLayout infoContainer,
      @NonNull RelativeLayout slideContainer) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.infoContainer = infoContainer;
    this.slideContainer = slideContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboradingSlide4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboradingSlide4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root,
    // while the attaching itself is done by addView below; that branch needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_onborading_slide_4_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboradingSlide4FragmentBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its id before searching, so a break out of this block leaves id naming
      // the missing view; if bgImage is found but infoContainer is not, the exception reports
      // infoContainer and slideContainer is never checked.
      missingId: {
          id = R.id.bgImage;
          ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
          if (bgImage == null) {
              break missingId;
          }

          id = R.id.infoContainer;
          LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
          if (infoContainer == null) {
              break missingId;
          }

          id = R.id.slideContainer;
          RelativeLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
          if (slideContainer == null) {
              break missingId;
          }

          return new FragmentOnboradingSlide4FragmentBinding((RelativeLayout) rootView, bgImage,
              infoContainer, slideContainer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
