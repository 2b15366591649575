/*
 * Binds the web-page layout, a RelativeLayout root holding an error label, a loading overlay, a
 * navigation header and a WebView. The inflate overloads end in bind. bind searches the four ids
 * in order and returns a fully filled instance, or throws for the first one absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentWebPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final OverlayLoading loadingOverlay;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final WebView webView;

  private FragmentWebPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorLabel,
      @NonNull OverlayLoading loadingOverlay, @NonNull NavigationHeader navigationHeader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.loadingOverlay = loadingOverlay;
    this.navigationHeader = navigationHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView is called afterward when attachToParent is
    // true, so that case requires a parent.
    View root = inflater.inflate(R.layout.fragment_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing the four ids, not only one
   * inflated by this class.
   */
  @NonNull
  public static FragmentWebPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every search, so if errorLabel and loadingOverlay are found but
    // navigation_header is not, the message names navigation_header and webView is never checked.
    missingId: {
      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      OverlayLoading loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentWebPageBinding((RelativeLayout) rootView, errorLabel, loadingOverlay,
          navigationHeader, webView);
    }
    // Reports the missing view by resource name instead of by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
