/*
 * Binds the change-translation layout, a RelativeLayout root holding a header widget, a
 * RecyclerView list and a spacer view. inflate produces the views and passes the root to bind.
 * bind finds the three children by id, aliases the root as rlRoot, and builds the holder, or
 * throws a NullPointerException naming the first missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;

public final class FragmentChangeTranslationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  /**
   * Same view as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View vSpacer;

  private FragmentChangeTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull ReaderCardHeaderViewWidget header, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvList, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.header = header;
    this.rlRoot = rlRoot;
    this.rvList = rvList;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned, and parent, when given, only
    // supplies LayoutParams. addView below attaches the view when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTranslationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The child search covers only descendants, so the root is cast rather than looked up. A
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      return new FragmentChangeTranslationBinding((RelativeLayout) rootView, header, rlRoot,
          rvList, vSpacer);
    }
    // For example, with header present but rvList absent, id is R.id.rvList when the block is
    // left, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
