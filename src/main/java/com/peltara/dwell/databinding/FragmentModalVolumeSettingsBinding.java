/*
 * Binds the volume settings layout: a LinearLayout root holding a CardHeaderView and a FrameLayout
 * content area. inflate creates the tree and hands it to bind, which confirms both children exist
 * before building the object. Unlike the other bindings here, it exposes the root only through
 * getRoot and has no public root field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView;

public final class FragmentModalVolumeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  @NonNull
  public final CardHeaderView header;

  private FragmentModalVolumeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull CardHeaderView header) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no parent. The result stays detached, and its layout params are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentModalVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modal_volume_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalVolumeSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // content_placeholder is looked up first and header second, so a layout missing both reports
    // content_placeholder.
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.header;
      CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a wrong root type shows up as
      // ClassCastException only after both children were found.
      return new FragmentModalVolumeSettingsBinding((LinearLayout) rootView, contentPlaceholder,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
