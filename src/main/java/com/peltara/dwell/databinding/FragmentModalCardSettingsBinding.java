/*
 * Binds the modal card settings layout, whose RelativeLayout root must hold two FrameLayout
 * children. inflate creates the tree from R.layout.fragment_modal_card_settings and then calls
 * bind. bind checks that both children exist before it builds the object, and throws with the
 * missing id otherwise.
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

public final class FragmentModalCardSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  @NonNull
  public final FrameLayout navBarSpacer;

  @NonNull
  public final RelativeLayout root;

  /**
   * rootView and root receive the same RelativeLayout instance, so getRoot() and the root field
   * are interchangeable.
   */
  private FragmentModalCardSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull FrameLayout navBarSpacer,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.navBarSpacer = navBarSpacer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, addView throws, so a parent is required
   * whenever attaching.
   */
  @NonNull
  public static FragmentModalCardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modal_card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalCardSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // content_placeholder is checked before navBarSpacer, so when both are absent the message
    // names content_placeholder.
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.navBarSpacer;
      FrameLayout navBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpacer == null) {
        break missingId;
      }

      // The root is taken by casting the passed view, not by a lookup. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentModalCardSettingsBinding((RelativeLayout) rootView, contentPlaceholder,
          navBarSpacer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
