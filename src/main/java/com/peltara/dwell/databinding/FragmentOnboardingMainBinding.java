/*
 * Binds the onboarding layout, whose ConstraintLayout root holds a ViewPager, three FrameLayouts,
 * three MaterialCardViews, two MaterialButtons and two LinearLayouts. inflate builds the tree from
 * R.layout.fragment_onboarding_main and calls bind. bind looks up all eleven children one at a
 * time and stops at the first missing one, reporting its resource name in a NullPointerException.
 * There is no public root field, so the top layout is reached only through getRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clNavigationContainer;

  @NonNull
  public final FrameLayout flPage1;

  @NonNull
  public final FrameLayout flPage2;

  @NonNull
  public final FrameLayout flPage3;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final MaterialButton mbAction;

  @NonNull
  public final MaterialButton mbHaveAnAccount;

  @NonNull
  public final MaterialCardView page1Indicator;

  @NonNull
  public final MaterialCardView page2Indicator;

  @NonNull
  public final MaterialCardView page3Indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each of the eleven child arguments has already passed a null check in bind. The constructor
   * just stores them, and rootView is the same view that was bound.
   */
  private FragmentOnboardingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clNavigationContainer, @NonNull FrameLayout flPage1,
      @NonNull FrameLayout flPage2, @NonNull FrameLayout flPage3,
      @NonNull LinearLayout llIndicators, @NonNull MaterialButton mbAction,
      @NonNull MaterialButton mbHaveAnAccount, @NonNull MaterialCardView page1Indicator,
      @NonNull MaterialCardView page2Indicator, @NonNull MaterialCardView page3Indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clNavigationContainer = clNavigationContainer;
    this.flPage1 = flPage1;
    this.flPage2 = flPage2;
    this.flPage3 = flPage3;
    this.llIndicators = llIndicators;
    this.mbAction = mbAction;
    this.mbHaveAnAccount = mbHaveAnAccount;
    this.page1Indicator = page1Indicator;
    this.page2Indicator = page2Indicator;
    this.page3Indicator = page3Indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params unless attachToParent is true. In that case addView is called
   * on it, so it must not be null.
   */
  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookup order runs clNavigationContainer, the three page frames, llIndicators, the two
    // buttons, the three indicators, then viewPager. For example, if flPage2 and viewPager are
    // both absent, the break happens at flPage2 with id set to R.id.flPage2, and the later eight
    // lookups never run.
    missingId: {
      id = R.id.clNavigationContainer;
      LinearLayout clNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNavigationContainer == null) {
        break missingId;
      }

      id = R.id.flPage1;
      FrameLayout flPage1 = ViewBindings.findChildViewById(rootView, id);
      if (flPage1 == null) {
        break missingId;
      }

      id = R.id.flPage2;
      FrameLayout flPage2 = ViewBindings.findChildViewById(rootView, id);
      if (flPage2 == null) {
        break missingId;
      }

      id = R.id.flPage3;
      FrameLayout flPage3 = ViewBindings.findChildViewById(rootView, id);
      if (flPage3 == null) {
        break missingId;
      }

      id = R.id.llIndicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.mbAction;
      MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAction == null) {
        break missingId;
      }

      id = R.id.mbHaveAnAccount;
      MaterialButton mbHaveAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (mbHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.page1Indicator;
      MaterialCardView page1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (page1Indicator == null) {
        break missingId;
      }

      id = R.id.page2Indicator;
      MaterialCardView page2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (page2Indicator == null) {
        break missingId;
      }

      id = R.id.page3Indicator;
      MaterialCardView page3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (page3Indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only at construction, after all eleven lookups succeed. A root that is
      // not a ConstraintLayout therefore surfaces as ClassCastException only when every child is
      // present.
      return new FragmentOnboardingMainBinding((ConstraintLayout) rootView, clNavigationContainer,
          flPage1, flPage2, flPage3, llIndicators, mbAction, mbHaveAnAccount, page1Indicator,
          page2Indicator, page3Indicator, viewPager);
    }
    // getResourceName throws its own exception if id is unknown to the resources, but each id here
    // comes from R, so the name is resolvable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
