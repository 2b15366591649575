/*
 * Binds partial_start_screen_search, whose NestedScrollView root holds an app page list frame,
 * clear and explore buttons, an info block with two titles, a recents section with a RecyclerView,
 * a section title and an included unlock banner. Both inflate overloads end in bind. bind finds
 * the children in a fixed order, stops at the first missing one, and wraps the banner in its own
 * nested binding. Callers reach the banner's views through the unlockBanner field, not through
 * fields on this class.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class PartialStartScreenSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout appPageList;

  @NonNull
  public final MaterialButton clear;

  @NonNull
  public final MaterialButton exploreMore;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * The same object as rootView: the root itself, not a child.
   */
  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final LinearLayout recentsContainer;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView tvInfoSubTitle;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Nested binding for the child view with id unlockBanner; its inner views are reached through
   * it.
   */
  @NonNull
  public final ItemUnlockAllBannerLayoutBinding unlockBanner;

  private PartialStartScreenSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout appPageList, @NonNull MaterialButton clear,
      @NonNull MaterialButton exploreMore, @NonNull LinearLayout infoContainer,
      @NonNull NestedScrollView nsContent, @NonNull RecyclerView recentList,
      @NonNull LinearLayout recentsContainer, @NonNull TextView sectionTitle,
      @NonNull TextView tvInfoSubTitle, @NonNull TextView tvInfoTitle,
      @NonNull ItemUnlockAllBannerLayoutBinding unlockBanner) {
    this.rootView = rootView;
    this.appPageList = appPageList;
    this.clear = clear;
    this.exploreMore = exploreMore;
    this.infoContainer = infoContainer;
    this.nsContent = nsContent;
    this.recentList = recentList;
    this.recentsContainer = recentsContainer;
    this.sectionTitle = sectionTitle;
    this.tvInfoSubTitle = tvInfoSubTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.unlockBanner = unlockBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialStartScreenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialStartScreenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only gives the root fitting layout params;
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.partial_start_screen_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialStartScreenSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed check breaks out here with id left at the failed lookup. For example, if the
    // first four lookups succeed but recentList is absent, id is R.id.recentList when the block
    // exits.
    missingId: {
      id = R.id.appPageList;
      FrameLayout appPageList = ViewBindings.findChildViewById(rootView, id);
      if (appPageList == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.exploreMore;
      MaterialButton exploreMore = ViewBindings.findChildViewById(rootView, id);
      if (exploreMore == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // nsContent is the root, taken by a cast because findChildViewById skips the starting view.
      // It sets no id, so a wrong root type throws ClassCastException here instead of the
      // missing-view error.
      NestedScrollView nsContent = (NestedScrollView) rootView;

      id = R.id.recentList;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.recentsContainer;
      LinearLayout recentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentsContainer == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoSubTitle;
      TextView tvInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.unlockBanner;
      // Found as a plain View because its contents are bound separately; this step checks only
      // that it is present.
      View unlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (unlockBanner == null) {
        break missingId;
      }
      // The banner view goes to ItemUnlockAllBannerLayoutBinding.bind only after all ten lookups
      // in this layout have succeeded.
      ItemUnlockAllBannerLayoutBinding binding_unlockBanner = ItemUnlockAllBannerLayoutBinding.bind(unlockBanner);

      // The NestedScrollView root is passed twice, as rootView and as nsContent.
      return new PartialStartScreenSearchBinding((NestedScrollView) rootView, appPageList, clear,
          exploreMore, infoContainer, nsContent, recentList, recentsContainer, sectionTitle,
          tvInfoSubTitle, tvInfoTitle, binding_unlockBanner);
    }
    // Turns the id of the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
