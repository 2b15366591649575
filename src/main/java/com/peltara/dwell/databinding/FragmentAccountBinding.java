/*
 * Inflates the account screen layout and binds nineteen child references, including settings
 * cells, a navigation header, a subscription state view and a nested banner binding, under a
 * LinearLayout root. bind resolves each view by id in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. Two fields differ from the plain
 * lookups: llRoot is the root view itself, taken by cast, and unlockBanner is a view wrapped in
 * its own ItemUnlockAllBannerLayoutBinding. Callers reach bind either directly or through the
 * inflate overloads.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.billing.locked_dialog.SubscriptionStateView;
import com.peltara.dwell.screens.settings.cells.SettingsInfoCell;
import com.google.android.material.button.MaterialButton;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind stores the same object in llRoot, so the two fields
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountInfoContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomSeparator1;

  @NonNull
  public final SettingsInfoCell changeEmail;

  @NonNull
  public final SettingsInfoCell changePassword;

  @NonNull
  public final TextView emailLabel;

  /**
   * Not a child lookup: bind assigns the cast root view here, so this duplicates getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SettingsInfoCell manageSubscription;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView subInfoLabel;

  @NonNull
  public final SubscriptionStateView subStateView;

  @NonNull
  public final TextView subscriptionOnHoldLabel;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View topSeparator1;

  @NonNull
  public final TextView tvYouAreLoggedIn;

  /**
   * Holds a nested binding built from the view found by R.id.unlockBanner, so the banner's
   * children are reached through its fields rather than by id here.
   */
  @NonNull
  public final ItemUnlockAllBannerLayoutBinding unlockBanner;

  /**
   * Private so that instances come only from bind, which makes sure every argument is non-null
   * before calling it.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountInfoContainer, @NonNull LinearLayout actionContainer,
      @NonNull LinearLayout bannerContainer, @NonNull View bottomSeparator,
      @NonNull View bottomSeparator1, @NonNull SettingsInfoCell changeEmail,
      @NonNull SettingsInfoCell changePassword, @NonNull TextView emailLabel,
      @NonNull LinearLayout llRoot, @NonNull SettingsInfoCell manageSubscription,
      @NonNull NavigationHeader navigationHeader, @NonNull MaterialButton signOut,
      @NonNull TextView subInfoLabel, @NonNull SubscriptionStateView subStateView,
      @NonNull TextView subscriptionOnHoldLabel, @NonNull View topSeparator,
      @NonNull View topSeparator1, @NonNull TextView tvYouAreLoggedIn,
      @NonNull ItemUnlockAllBannerLayoutBinding unlockBanner) {
    this.rootView = rootView;
    this.accountInfoContainer = accountInfoContainer;
    this.actionContainer = actionContainer;
    this.bannerContainer = bannerContainer;
    this.bottomSeparator = bottomSeparator;
    this.bottomSeparator1 = bottomSeparator1;
    this.changeEmail = changeEmail;
    this.changePassword = changePassword;
    this.emailLabel = emailLabel;
    this.llRoot = llRoot;
    this.manageSubscription = manageSubscription;
    this.navigationHeader = navigationHeader;
    this.signOut = signOut;
    this.subInfoLabel = subInfoLabel;
    this.subStateView = subStateView;
    this.subscriptionOnHoldLabel = subscriptionOnHoldLabel;
    this.topSeparator = topSeparator;
    this.topSeparator1 = topSeparator1;
    this.tvYouAreLoggedIn = tvYouAreLoggedIn;
    this.unlockBanner = unlockBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. The view is attached by the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the eighteen lookups overwrites id before searching, so when a break lands below, id
    // names the first absent view in this order. For example, with change_email present and
    // change_password absent, the message names change_password.
    missingId: {
      id = R.id.account_info_container;
      LinearLayout accountInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoContainer == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSeparator1;
      View bottomSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator1 == null) {
        break missingId;
      }

      id = R.id.change_email;
      SettingsInfoCell changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.change_password;
      SettingsInfoCell changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // llRoot is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.manage_subscription;
      SettingsInfoCell manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.sign_out;
      MaterialButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sub_info_label;
      TextView subInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (subInfoLabel == null) {
        break missingId;
      }

      id = R.id.sub_state_View;
      SubscriptionStateView subStateView = ViewBindings.findChildViewById(rootView, id);
      if (subStateView == null) {
        break missingId;
      }

      id = R.id.subscriptionOnHoldLabel;
      TextView subscriptionOnHoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOnHoldLabel == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.topSeparator1;
      View topSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator1 == null) {
        break missingId;
      }

      id = R.id.tvYouAreLoggedIn;
      TextView tvYouAreLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvYouAreLoggedIn == null) {
        break missingId;
      }

      id = R.id.unlockBanner;
      // Looked up as a plain View because the included banner layout is bound separately on the
      // next line.
      View unlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (unlockBanner == null) {
        break missingId;
      }
      // The nested bind runs only after the outer lookup succeeds, so it always receives a
      // non-null view. Any exception from inside it propagates out of this bind unchanged.
      ItemUnlockAllBannerLayoutBinding binding_unlockBanner = ItemUnlockAllBannerLayoutBinding.bind(unlockBanner);

      // The root cast is repeated here, but it already succeeded for llRoot, so it cannot fail at
      // this point.
      return new FragmentAccountBinding((LinearLayout) rootView, accountInfoContainer,
          actionContainer, bannerContainer, bottomSeparator, bottomSeparator1, changeEmail,
          changePassword, emailLabel, llRoot, manageSubscription, navigationHeader, signOut,
          subInfoLabel, subStateView, subscriptionOnHoldLabel, topSeparator, topSeparator1,
          tvYouAreLoggedIn, binding_unlockBanner);
    }
    // Reached only through a break. The id is converted to its resource name so the message
    // identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
