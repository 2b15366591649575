/*
 * Wraps the notification prompt screen, a RelativeLayout root holding a background image, header
 * and logo containers, a logo image, and three buttons for turn on, not now and skip. inflate
 * builds the layout and bind resolves seven child ids in order, throwing at the first absent one.
 * rootContainer is the root itself, taken by cast, so rootContainer and getRoot() are the same
 * view.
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
import com.google.android.material.button.MaterialButton;

public final class NotificationPromptFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton notNowButton;

  /**
   * Same object as rootView. bind takes it from the root instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton turnOnButton;

  private NotificationPromptFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImage, @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout logoContainer, @NonNull ImageView logoImage,
      @NonNull MaterialButton notNowButton, @NonNull RelativeLayout rootContainer,
      @NonNull MaterialButton skipButton, @NonNull MaterialButton turnOnButton) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.headerContainer = headerContainer;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
    this.notNowButton = notNowButton;
    this.rootContainer = rootContainer;
    this.skipButton = skipButton;
    this.turnOnButton = turnOnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only gives the root its layout params. Attaching is done by addView so
    // bind always gets the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_prompt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromptFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing.
      // bgImage is tested first, so its absence hides any later gaps.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      // The root cannot be found by id because the child search only covers views beneath
      // rootView, so it is cast directly. No id is set here, and a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view exception.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.turnOnButton;
      MaterialButton turnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      // rootView is passed as both the root and rootContainer, so the two fields point to one
      // view.
      return new NotificationPromptFragmentBinding((RelativeLayout) rootView, bgImage,
          headerContainer, logoContainer, logoImage, notNowButton, rootContainer, skipButton,
          turnOnButton);
    }
    // Example: if bgImage through notNowButton are found but skipButton is absent, id holds
    // R.id.skipButton. turnOnButton is then never checked, and the message names skipButton's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
