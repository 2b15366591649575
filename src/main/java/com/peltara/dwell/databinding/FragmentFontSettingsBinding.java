/*
 * Gives typed access to the views of the fragment_font_settings layout. inflate builds the view
 * tree and hands its root to bind, which finds each required child by id and stores it in a public
 * final field. The RelativeLayout root is exposed both by getRoot and as rlRoot. If a required
 * child is absent, bind throws at the first one missing instead of returning a partial binding.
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

public final class FragmentFontSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View vSpacer;

  private FragmentFontSettingsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but attaching is left to
    // the step below. With attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.fragment_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break out of this block, it still holds
    // the id that was not found.
    missingId: {
      id = R.id.header;
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root itself. A root that is not a RelativeLayout
      // fails this cast with ClassCastException.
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

      return new FragmentFontSettingsBinding((RelativeLayout) rootView, header, rlRoot, rvList,
          vSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
