/*
 * Binds a loading overlay layout that consists of one RelativeLayout. bind casts the root and
 * stores it twice, as rootView and as loadingOverlay, so both refer to the same view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class PartialOverlayLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingOverlay;

  private PartialOverlayLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingOverlay) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_overlay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialOverlayLoadingBinding bind(@NonNull View rootView) {
    // Run-time null guard, since @NonNull is only an annotation. A null would otherwise pass the
    // cast unchanged and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here instead of producing a binding.
    RelativeLayout loadingOverlay = (RelativeLayout) rootView;

    return new PartialOverlayLoadingBinding((RelativeLayout) rootView, loadingOverlay);
  }
}
