/*
 * Binds the recent history layout: a RelativeLayout root and ten children looked up by id, among
 * them a list, a loading overlay, a close button and a title. Either inflate overload builds the
 * tree and calls bind, which resolves each child in a fixed order and constructs the binding only
 * when all ten are found. Otherwise it throws with the resource name of the first missing id. The
 * references are final and are not refreshed if views are later added to or removed from the tree.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;

public final class FragmentRecentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by the id clRoot, distinct from the root, which is held in rootView and root.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final FrameLayout navBarSpacer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMask;

  /**
   * Same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vSep;

  /**
   * Private; bind is its only caller and passes it ten children it has checked plus the root
   * twice.
   */
  private FragmentRecentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ImageView ivHistory,
      @NonNull OverlayLoading loading, @NonNull MaterialButton mbClose,
      @NonNull FrameLayout navBarSpacer, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMask, @NonNull RelativeLayout root, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle, @NonNull View vSep) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHistory = ivHistory;
    this.loading = loading;
    this.mbClose = mbClose;
    this.navBarSpacer = navBarSpacer;
    this.rlHeader = rlHeader;
    this.rlMask = rlMask;
    this.root = root;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params for the root; attaching is done in the
    // next step, so passing a null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.fragment_recent_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The ten lookups run in this order. If both rlMask and vSep were missing, id would stop at
      // R.id.rlMask, and only that name would appear in the exception.
      id = R.id.clRoot;
      RelativeLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mbClose;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.navBarSpacer;
      FrameLayout navBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpacer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlMask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      // The root is cast here, between lookups; a root that is not a RelativeLayout throws
      // ClassCastException before rvList, tvTitle and vSep are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      return new FragmentRecentHistoryBinding((RelativeLayout) rootView, clRoot, ivHistory, loading,
          mbClose, navBarSpacer, rlHeader, rlMask, root, rvList, tvTitle, vSep);
    }
    // Converts the stored id to its full resource name, so the message reads like
    // package:id/rlMask rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
