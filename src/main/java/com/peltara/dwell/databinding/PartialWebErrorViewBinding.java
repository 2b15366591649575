/*
 * Turns the partial_web_error_view layout into a holder for its RelativeLayout root, three
 * TextViews (title, info and offline label) and a MaterialButton for retry. Both inflate overloads
 * route through bind, which looks up the four children in a fixed order. bind throws naming the
 * first absent id, so a returned binding always has every field set.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class PartialWebErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView offlineLabel;

  /**
   * Declared as MaterialButton, so the retry view in the layout must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton retryBtn;

  private PartialWebErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorInfo,
      @NonNull TextView errorTitle, @NonNull TextView offlineLabel,
      @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.errorInfo = errorInfo;
    this.errorTitle = errorTitle;
    this.offlineLabel = offlineLabel;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialWebErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialWebErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent to layout-param use only. addView is then called explicitly,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.partial_web_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialWebErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order here is error_info, error_title, offline_label, retry_btn. When several are missing,
      // only the first in this sequence is named.
      id = R.id.error_info;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.offline_label;
      TextView offlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (offlineLabel == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new PartialWebErrorViewBinding((RelativeLayout) rootView, errorInfo, errorTitle,
          offlineLabel, retryBtn);
    }
    // Example: with both error texts present but offline_label absent, id is R.id.offline_label
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
