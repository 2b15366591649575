/*
 * Binds the navigation header: a CoordinatorLayout root containing back controls, a title,
 * announcement and offline buttons, a badge card and right-hand items. bind resolves twelve
 * children one by one in a fixed order and aliases the root as header. It then either returns a
 * binding holding all thirteen public references or throws, naming the first missing ID. Every
 * field is final, so the binding keeps the views it found at bind time.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

public final class PartialNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton announcementButton;

  @NonNull
  public final ImageButton backImage;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final ConstraintLayout clAnnouncement;

  @NonNull
  public final RelativeLayout contentSpace;

  /**
   * header is the root view itself, not a child; it and getRoot() return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout leftBtn;

  @NonNull
  public final MaterialCardView mbBadge;

  @NonNull
  public final ImageButton offlineButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final LinearLayout rightItems;

  @NonNull
  public final TextView secondRightBtn;

  private PartialNavigationHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton announcementButton, @NonNull ImageButton backImage,
      @NonNull TextView backTitle, @NonNull ConstraintLayout clAnnouncement,
      @NonNull RelativeLayout contentSpace, @NonNull CoordinatorLayout header,
      @NonNull TextView headerTitle, @NonNull LinearLayout leftBtn,
      @NonNull MaterialCardView mbBadge, @NonNull ImageButton offlineButton,
      @NonNull ImageButton rightButton, @NonNull LinearLayout rightItems,
      @NonNull TextView secondRightBtn) {
    this.rootView = rootView;
    this.announcementButton = announcementButton;
    this.backImage = backImage;
    this.backTitle = backTitle;
    this.clAnnouncement = clAnnouncement;
    this.contentSpace = contentSpace;
    this.header = header;
    this.headerTitle = headerTitle;
    this.leftBtn = leftBtn;
    this.mbBadge = mbBadge;
    this.offlineButton = offlineButton;
    this.rightButton = rightButton;
    this.rightItems = rightItems;
    this.secondRightBtn = secondRightBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards means the parent supplies
    // layout params, while this code does the attaching. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.partial_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialNavigationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order below. Each stores its ID in id before searching, so the
    // exception names the first absent view, and later views are not searched at all.
    missingId: {
      id = R.id.announcementButton;
      ImageButton announcementButton = ViewBindings.findChildViewById(rootView, id);
      if (announcementButton == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageButton backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // Example: with announcementButton, back_image and back_title present but clAnnouncement
      // missing, the block exits here with id set to clAnnouncement and the message names it.
      // contentSpace and everything after it stay unchecked.
      id = R.id.clAnnouncement;
      ConstraintLayout clAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncement == null) {
        break missingId;
      }

      id = R.id.content_space;
      RelativeLayout contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      // This cast comes after five successful lookups, so a root that is not a CoordinatorLayout
      // surfaces as ClassCastException only once those children exist. Missing earlier children
      // are reported first.
      CoordinatorLayout header = (CoordinatorLayout) rootView;

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      LinearLayout leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      // The result is assigned to a MaterialCardView, so a view of another type carrying this ID
      // fails at the assignment with ClassCastException.
      id = R.id.mbBadge;
      MaterialCardView mbBadge = ViewBindings.findChildViewById(rootView, id);
      if (mbBadge == null) {
        break missingId;
      }

      id = R.id.offline_button;
      ImageButton offlineButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_items;
      LinearLayout rightItems = ViewBindings.findChildViewById(rootView, id);
      if (rightItems == null) {
        break missingId;
      }

      id = R.id.second_right_btn;
      TextView secondRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondRightBtn == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field; header already holds the same
      // object.
      return new PartialNavigationHeaderBinding((CoordinatorLayout) rootView, announcementButton,
          backImage, backTitle, clAnnouncement, contentSpace, header, headerTitle, leftBtn, mbBadge,
          offlineButton, rightButton, rightItems, secondRightBtn);
    }
    // Reached only after a break. getResourceName converts the numeric ID into its
    // package:type/name string, so the message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
