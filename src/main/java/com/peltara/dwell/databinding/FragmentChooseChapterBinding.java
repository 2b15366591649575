/*
 * Binds the choose-chapter layout: a RelativeLayout root with views for a header, a book image, a
 * title, a close button, a separator, a mask layer, a RecyclerView list and an OverlayLoading
 * overlay. inflate turns the layout into views and hands the root to bind. bind resolves all nine
 * children by id and stores them in final fields. No field aliases the root: clRoot is found by
 * lookup among the descendants like the rest, so it is a different view from rootView.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChooseChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant of rootView found by id, not the root itself. bind fails if the layout gives that
   * id only to the root.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSep;

  private FragmentChooseChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ImageView ivBook, @NonNull OverlayLoading loading,
      @NonNull MaterialButton mbClose, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMask, @NonNull RecyclerView rvList, @NonNull TextView tvTitle,
      @NonNull View vSep) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBook = ivBook;
    this.loading = loading;
    this.mbClose = mbClose;
    this.rlHeader = rlHeader;
    this.rlMask = rlMask;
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
  public static FragmentChooseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects. When
    // attachToParent is true, addView attaches the view, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_choose_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseChapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, with both ivBook and
      // tvTitle missing, the message names only ivBook.
      id = R.id.clRoot;
      RelativeLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivBook;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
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

      // The cast to RelativeLayout is the only type check on the root, and it runs after every
      // child is found. A root of another type throws ClassCastException.
      return new FragmentChooseChapterBinding((RelativeLayout) rootView, clRoot, ivBook, loading,
          mbClose, rlHeader, rlMask, rvList, tvTitle, vSep);
    }
    // id still holds the lookup that broke out, and getResourceName expands it to the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
