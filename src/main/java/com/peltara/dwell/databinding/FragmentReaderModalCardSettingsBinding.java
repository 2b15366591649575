/*
 * Gives typed access to the modal settings card layout: a RelativeLayout root and two FrameLayout
 * children. inflate creates the tree and hands it to bind, which finds both children by id and
 * throws with the name of the first one absent.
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

public final class FragmentReaderModalCardSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  @NonNull
  public final FrameLayout navBarSpacer;

  /**
   * Alias of the private rootView; bind assigns both from the same cast.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private FragmentReaderModalCardSettingsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentReaderModalCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderModalCardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the root's layout params; attaching happens next, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_reader_modal_card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderModalCardSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is snake_case while the field is camelCase; it is checked first, so if both
      // children are missing only content_placeholder is named.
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

      // Cast, not looked up, so a root of another type fails with ClassCastException rather than
      // the missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentReaderModalCardSettingsBinding((RelativeLayout) rootView,
          contentPlaceholder, navBarSpacer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
