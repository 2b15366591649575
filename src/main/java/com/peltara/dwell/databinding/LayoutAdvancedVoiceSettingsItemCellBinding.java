/*
 * Binds layout_advanced_voice_settings_item_cell, a LinearLayout root holding one MaterialButton
 * with ID mbAdvancedSettings. inflate hands the inflated root to bind, which finds the button and
 * builds the binding. If the button is absent, bind throws a NullPointerException naming
 * mbAdvancedSettings.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutAdvancedVoiceSettingsItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbAdvancedSettings;

  private LayoutAdvancedVoiceSettingsItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbAdvancedSettings) {
    this.rootView = rootView;
    this.mbAdvancedSettings = mbAdvancedSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvancedVoiceSettingsItemCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout parameters are not computed
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvancedVoiceSettingsItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_advanced_voice_settings_item_cell, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvancedVoiceSettingsItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mbAdvancedSettings;
      // A ClassCastException arises here if the view with this ID is not a MaterialButton.
      MaterialButton mbAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbAdvancedSettings == null) {
        break missingId;
      }

      return new LayoutAdvancedVoiceSettingsItemCellBinding((LinearLayout) rootView, mbAdvancedSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
