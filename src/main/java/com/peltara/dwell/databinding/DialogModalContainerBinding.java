/*
 * Binds the modal container layout, a RelativeLayout root holding a FrameLayout placeholder, so
 * callers can put dialog content into contentPlaceholder. inflate turns the layout into views and
 * passes the root to bind. bind finds the placeholder and builds the holder, or throws a
 * NullPointerException naming the missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class DialogModalContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  /**
   * Same object as rootView, because bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private DialogModalContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams. It is then added by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_modal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModalContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because the child search does not include the root itself.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogModalContainerBinding((RelativeLayout) rootView, contentPlaceholder,
          rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
