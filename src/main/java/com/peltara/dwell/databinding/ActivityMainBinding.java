/*
 * Binds the main activity layout to typed fields for its placeholder, loading spinner, two
 * ComposeView hosts, prepare view and splash icon. inflate creates the layout and passes its root
 * to bind. bind searches for the six required children in a fixed order and either returns a
 * binding holding all of them or throws naming the first one absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class ActivityMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout container;

  public final CoordinatorLayout contentPlaceholder;

  public final OverlayLoading loadingSpinner;

  public final ComposeView popupMessageView;

  public final CoordinatorLayout prepareView;

  public final ImageView spashIcon;

  public final ComposeView whatsNewView;

  private ActivityMainBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, CoordinatorLayout contentPlaceholder,
      OverlayLoading loadingSpinner, ComposeView popupMessageView,
      CoordinatorLayout prepareView, ImageView spashIcon,
      ComposeView whatsNewView) {
    this.rootView = rootView;
    this.container = container;
    this.contentPlaceholder = contentPlaceholder;
    this.loadingSpinner = loadingSpinner;
    this.popupMessageView = popupMessageView;
    this.prepareView = prepareView;
    this.spashIcon = spashIcon;
    this.whatsNewView = whatsNewView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added afterwards, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // The root doubles as the container field, so container and getRoot always return the same
    // object.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if
    // content_placeholder is found but loading_spinner is not, the block breaks with id still set
    // to R.id.loading_spinner, and later views are never searched.
    missingId: {
      id = R.id.content_placeholder;
      CoordinatorLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      OverlayLoading loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.popupMessageView;
      ComposeView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.prepareView;
      CoordinatorLayout prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.spashIcon;
      ImageView spashIcon = ViewBindings.findChildViewById(rootView, id);
      if (spashIcon == null) {
        break missingId;
      }

      id = R.id.whatsNewView;
      ComposeView whatsNewView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewView == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, container, contentPlaceholder,
          loadingSpinner, popupMessageView, prepareView, spashIcon, whatsNewView);
    }
    // The id left over from the failed step is turned into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
