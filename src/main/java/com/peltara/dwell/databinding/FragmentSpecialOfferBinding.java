/*
 * Binds the special-offer screen, whose root is a RelativeLayout holding fourteen typed child
 * fields. These include buttons, text views, a scroll view, a loading overlay and a fragment
 * container. Both inflate overloads end in bind. bind checks thirteen ids in a fixed order, takes
 * rlRoot from the root itself, and builds the instance only when every lookup succeeded. Otherwise
 * it throws with the name of the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;

public final class FragmentSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clRootContainer;

  @NonNull
  public final FragmentContainerView flGradientBg;

  @NonNull
  public final ImageView ivHeartAudio;

  @NonNull
  public final OverlayLoading loadingOverlay;

  @NonNull
  public final MaterialButton mbCloseBtn;

  @NonNull
  public final MaterialButton mbSpecialOfferBanner;

  @NonNull
  public final MaterialButton mbSubscribe;

  @NonNull
  public final FrameLayout navBarSpacer;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTextBelowButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private FragmentSpecialOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clRootContainer, @NonNull FragmentContainerView flGradientBg,
      @NonNull ImageView ivHeartAudio, @NonNull OverlayLoading loadingOverlay,
      @NonNull MaterialButton mbCloseBtn, @NonNull MaterialButton mbSpecialOfferBanner,
      @NonNull MaterialButton mbSubscribe, @NonNull FrameLayout navBarSpacer,
      @NonNull RelativeLayout rlRoot, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTerms, @NonNull TextView tvTextBelowButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.flGradientBg = flGradientBg;
    this.ivHeartAudio = ivHeartAudio;
    this.loadingOverlay = loadingOverlay;
    this.mbCloseBtn = mbCloseBtn;
    this.mbSpecialOfferBanner = mbSpecialOfferBanner;
    this.mbSubscribe = mbSubscribe;
    this.navBarSpacer = navBarSpacer;
    this.rlRoot = rlRoot;
    this.scrollView = scrollView;
    this.tvSubtitle = tvSubtitle;
    this.tvTerms = tvTerms;
    this.tvTextBelowButton = tvTextBelowButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. parent.addView runs when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block assigns id, searches, and breaks on null, so the id left in id always names the
    // failed lookup. If every view up to navBarSpacer is found but scrollView is not, the
    // exception names scrollView; later views such as tvTitle are never searched.
    missingId: {
      id = R.id.clRootContainer;
      ConstraintLayout clRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRootContainer == null) {
        break missingId;
      }

      id = R.id.flGradientBg;
      FragmentContainerView flGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (flGradientBg == null) {
        break missingId;
      }

      id = R.id.ivHeartAudio;
      ImageView ivHeartAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartAudio == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      OverlayLoading loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mbCloseBtn;
      MaterialButton mbCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mbCloseBtn == null) {
        break missingId;
      }

      id = R.id.mbSpecialOfferBanner;
      MaterialButton mbSpecialOfferBanner = ViewBindings.findChildViewById(rootView, id);
      if (mbSpecialOfferBanner == null) {
        break missingId;
      }

      id = R.id.mbSubscribe;
      MaterialButton mbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mbSubscribe == null) {
        break missingId;
      }

      id = R.id.navBarSpacer;
      FrameLayout navBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpacer == null) {
        break missingId;
      }

      // Takes the root directly with a cast instead of a lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, before any later id is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTextBelowButton;
      TextView tvTextBelowButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBelowButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so rootView and rlRoot end up holding one
      // object.
      return new FragmentSpecialOfferBinding((RelativeLayout) rootView, clRootContainer,
          flGradientBg, ivHeartAudio, loadingOverlay, mbCloseBtn, mbSpecialOfferBanner, mbSubscribe,
          navBarSpacer, rlRoot, scrollView, tvSubtitle, tvTerms, tvTextBelowButton, tvTitle);
    }
    // Only a break reaches this point; the int id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
