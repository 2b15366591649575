/*
 * Binds the web-content layout under a LinearLayout root. It exposes seven children: a content
 * frame, an error view, a loading overlay and mask, a navigation header, an image view and a
 * nested LinearLayout container. inflate builds the tree, attaches it if asked and calls bind.
 * bind either returns every field filled or throws naming the first id that could not be found.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.main_tabs.tabs.web.WebErrorView;

public final class FragmentWebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final OverlayLoading loading;

  /**
   * Typed as a plain View, so the lookup below accepts any view class for loading_mask.
   */
  @NonNull
  public final View loadingMask;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final ImageView screenShoot;

  @NonNull
  public final LinearLayout turbolinksContainer;

  private FragmentWebContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull WebErrorView errorView, @NonNull OverlayLoading loading, @NonNull View loadingMask,
      @NonNull NavigationHeader navigationHeader, @NonNull ImageView screenShoot,
      @NonNull LinearLayout turbolinksContainer) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.loading = loading;
    this.loadingMask = loadingMask;
    this.navigationHeader = navigationHeader;
    this.screenShoot = screenShoot;
    this.turbolinksContainer = turbolinksContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: parent only supplies layout params, and addView
    // runs separately when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content, error_view, loading, loading_mask, navigation_header, screen_shoot,
    // then turbolinks_container. Because id is set before each search, a break always reports the
    // view that failed, and later views are skipped.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_view;
      WebErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Any view class satisfies this lookup, since the target type is View; only its absence
      // fails.
      id = R.id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.screen_shoot;
      ImageView screenShoot = ViewBindings.findChildViewById(rootView, id);
      if (screenShoot == null) {
        break missingId;
      }

      id = R.id.turbolinks_container;
      LinearLayout turbolinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (turbolinksContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException even
      // after all seven lookups succeed.
      return new FragmentWebContentBinding((LinearLayout) rootView, content, errorView, loading,
          loadingMask, navigationHeader, screenShoot, turbolinksContainer);
    }
    // Builds the message from the resource name of the id held when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
