/*
 * Binds the fragment_queue_list layout, whose CoordinatorLayout root contains a header text, an
 * empty-state container with title and info texts, a navigation header, a SwipeableRecyclerView,
 * its container, a separator view and a TextureView. bind resolves these nine children by id in
 * declaration order and aborts at the first missing one with a NullPointerException naming it.
 * queueListFragment is not looked up but taken from the root. Only a fully resolved set reaches
 * the private constructor, so all ten public fields are non-null.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeableRecyclerView;

public final class FragmentQueueListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView currentHeader;

  @NonNull
  public final LinearLayout emptyQueueContainer;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final SwipeableRecyclerView queueList;

  @NonNull
  public final LinearLayout queueListContainer;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout queueListFragment;

  @NonNull
  public final TextView tvEmptyInfo;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View upcomingSeparator;

  @NonNull
  public final TextureView videoView;

  private FragmentQueueListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView currentHeader, @NonNull LinearLayout emptyQueueContainer,
      @NonNull NavigationHeader navigationHeader, @NonNull SwipeableRecyclerView queueList,
      @NonNull LinearLayout queueListContainer, @NonNull CoordinatorLayout queueListFragment,
      @NonNull TextView tvEmptyInfo, @NonNull TextView tvEmptyTitle,
      @NonNull View upcomingSeparator, @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.currentHeader = currentHeader;
    this.emptyQueueContainer = emptyQueueContainer;
    this.navigationHeader = navigationHeader;
    this.queueList = queueList;
    this.queueListContainer = queueListContainer;
    this.queueListFragment = queueListFragment;
    this.tvEmptyInfo = tvEmptyInfo;
    this.tvEmptyTitle = tvEmptyTitle;
    this.upcomingSeparator = upcomingSeparator;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView call below does the attaching and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_queue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueListBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the id of the lookup in progress, so breaking out of this block reports
      // the right view; with video_view absent, for instance, every earlier lookup succeeds and
      // the message ends in id/video_view.
      missingId: {
          id = R.id.currentHeader;
          TextView currentHeader = ViewBindings.findChildViewById(rootView, id);
          if (currentHeader == null) {
              break missingId;
          }

          id = R.id.empty_queue_container;
          LinearLayout emptyQueueContainer = ViewBindings.findChildViewById(rootView, id);
          if (emptyQueueContainer == null) {
              break missingId;
          }

          id = R.id.navigationHeader;
          NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
          if (navigationHeader == null) {
              break missingId;
          }

          id = R.id.queue_list;
          SwipeableRecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
          if (queueList == null) {
              break missingId;
          }

          id = R.id.queue_list_container;
          LinearLayout queueListContainer = ViewBindings.findChildViewById(rootView, id);
          if (queueListContainer == null) {
              break missingId;
          }

          // No id change here: the root itself is used, and this cast throws ClassCastException if
          // the root is not a CoordinatorLayout.
          CoordinatorLayout queueListFragment = (CoordinatorLayout) rootView;

          id = R.id.tvEmptyInfo;
          TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
          if (tvEmptyInfo == null) {
              break missingId;
          }

          id = R.id.tvEmptyTitle;
          TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvEmptyTitle == null) {
              break missingId;
          }

          id = R.id.upcomingSeparator;
          View upcomingSeparator = ViewBindings.findChildViewById(rootView, id);
          if (upcomingSeparator == null) {
              break missingId;
          }

          id = R.id.video_view;
          // The generic lookup result is cast to TextureView on assignment, so a view of another
          // class under this id throws ClassCastException here instead of breaking out.
          TextureView videoView = ViewBindings.findChildViewById(rootView, id);
          if (videoView == null) {
              break missingId;
          }

          return new FragmentQueueListBinding((CoordinatorLayout) rootView, currentHeader,
              emptyQueueContainer, navigationHeader, queueList, queueListContainer,
              queueListFragment, tvEmptyInfo, tvEmptyTitle, upcomingSeparator, videoView);
      }
      // getResourceName maps the stored int id back to its package:id/name string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
