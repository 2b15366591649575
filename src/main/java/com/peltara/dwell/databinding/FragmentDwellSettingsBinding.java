/*
 * Binds the fragment_dwell_settings layout into final fields: a LinearLayout root holding a
 * navigation header, a run of settings cells and two footer includes. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves seventeen children by id in a
 * fixed order and builds the binding through the private constructor only if every one is found;
 * otherwise it throws, naming the first missing id. Both footers are included layouts of the same
 * kind, so each found footer view is wrapped in its own ItemSettingsPlanFooterBinding. The root is
 * exposed twice: as the private rootView returned by getRoot and as the public llRoot.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.settings.cells.SettingsInfoCell;

public final class FragmentDwellSettingsBinding implements ViewBinding {
  /**
   * The View passed to bind, cast to LinearLayout; getRoot returns it and llRoot refers to the
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsInfoCell aboutCell;

  @NonNull
  public final SettingsInfoCell accountCell;

  @NonNull
  public final SettingsInfoCell appearanceCell;

  @NonNull
  public final SettingsInfoCell clearCacheCell;

  @NonNull
  public final SettingsInfoCell debugSettingsCell;

  @NonNull
  public final SettingsInfoCell donorCell;

  @NonNull
  public final SettingsInfoCell feedbackCell;

  @NonNull
  public final SettingsInfoCell forseSync;

  /**
   * Same instance as rootView. bind sets it by a cast rather than an id lookup, so it never
   * triggers the missing-view path.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SettingsInfoCell musicCell;

  /**
   * A NavigationHeader view used directly, unlike the two footers, which are held as nested
   * bindings.
   */
  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final SettingsInfoCell notificationCell;

  /**
   * A nested binding over the footer view found under R.id.offlineUsageFooter; the footer's inner
   * views are reached through it.
   */
  @NonNull
  public final ItemSettingsPlanFooterBinding offlineUsageFooter;

  @NonNull
  public final SettingsInfoCell purchaseStateCell;

  @NonNull
  public final SettingsInfoCell reportBugCell;

  @NonNull
  public final SettingsInfoCell totalListeningTimeCell;

  /**
   * Same binding type as offlineUsageFooter but bound to a different view, so the two footers
   * share no views.
   */
  @NonNull
  public final ItemSettingsPlanFooterBinding userPlanFooter;

  @NonNull
  public final SettingsInfoCell voiceCell;

  /**
   * Parameters follow the fields' alphabetical order with the root first. Fourteen of them are
   * SettingsInfoCell, so a swapped pair of arguments still compiles and puts a cell in the wrong
   * field.
   */
  private FragmentDwellSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsInfoCell aboutCell, @NonNull SettingsInfoCell accountCell,
      @NonNull SettingsInfoCell appearanceCell, @NonNull SettingsInfoCell clearCacheCell,
      @NonNull SettingsInfoCell debugSettingsCell, @NonNull SettingsInfoCell donorCell,
      @NonNull SettingsInfoCell feedbackCell, @NonNull SettingsInfoCell forseSync,
      @NonNull LinearLayout llRoot, @NonNull SettingsInfoCell musicCell,
      @NonNull NavigationHeader navigationHeader, @NonNull SettingsInfoCell notificationCell,
      @NonNull ItemSettingsPlanFooterBinding offlineUsageFooter,
      @NonNull SettingsInfoCell purchaseStateCell, @NonNull SettingsInfoCell reportBugCell,
      @NonNull SettingsInfoCell totalListeningTimeCell,
      @NonNull ItemSettingsPlanFooterBinding userPlanFooter, @NonNull SettingsInfoCell voiceCell) {
    this.rootView = rootView;
    this.aboutCell = aboutCell;
    this.accountCell = accountCell;
    this.appearanceCell = appearanceCell;
    this.clearCacheCell = clearCacheCell;
    this.debugSettingsCell = debugSettingsCell;
    this.donorCell = donorCell;
    this.feedbackCell = feedbackCell;
    this.forseSync = forseSync;
    this.llRoot = llRoot;
    this.musicCell = musicCell;
    this.navigationHeader = navigationHeader;
    this.notificationCell = notificationCell;
    this.offlineUsageFooter = offlineUsageFooter;
    this.purchaseStateCell = purchaseStateCell;
    this.reportBugCell = reportBugCell;
    this.totalListeningTimeCell = totalListeningTimeCell;
    this.userPlanFooter = userPlanFooter;
    this.voiceCell = voiceCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDwellSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDwellSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dwell_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDwellSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup jumps past the constructor call, so views after it are not checked and
    // at most one missing id is reported.
    missingId: {
      id = R.id.aboutCell;
      SettingsInfoCell aboutCell = ViewBindings.findChildViewById(rootView, id);
      if (aboutCell == null) {
        break missingId;
      }

      id = R.id.accountCell;
      SettingsInfoCell accountCell = ViewBindings.findChildViewById(rootView, id);
      if (accountCell == null) {
        break missingId;
      }

      id = R.id.appearanceCell;
      SettingsInfoCell appearanceCell = ViewBindings.findChildViewById(rootView, id);
      if (appearanceCell == null) {
        break missingId;
      }

      id = R.id.clearCacheCell;
      SettingsInfoCell clearCacheCell = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheCell == null) {
        break missingId;
      }

      id = R.id.debugSettingsCell;
      SettingsInfoCell debugSettingsCell = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsCell == null) {
        break missingId;
      }

      id = R.id.donorCell;
      SettingsInfoCell donorCell = ViewBindings.findChildViewById(rootView, id);
      if (donorCell == null) {
        break missingId;
      }

      id = R.id.feedbackCell;
      SettingsInfoCell feedbackCell = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCell == null) {
        break missingId;
      }

      id = R.id.forseSync;
      SettingsInfoCell forseSync = ViewBindings.findChildViewById(rootView, id);
      if (forseSync == null) {
        break missingId;
      }

      // No id is assigned for this step, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception. Its position follows the
      // fields' alphabetical order.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.musicCell;
      SettingsInfoCell musicCell = ViewBindings.findChildViewById(rootView, id);
      if (musicCell == null) {
        break missingId;
      }

      // The id resource is navigation_header while the field is navigationHeader.
      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.notificationCell;
      SettingsInfoCell notificationCell = ViewBindings.findChildViewById(rootView, id);
      if (notificationCell == null) {
        break missingId;
      }

      id = R.id.offlineUsageFooter;
      View offlineUsageFooter = ViewBindings.findChildViewById(rootView, id);
      if (offlineUsageFooter == null) {
        break missingId;
      }
      // Bound right after its null check, so the nested binding only sees a found view. The field
      // stores the resulting binding, not the View.
      ItemSettingsPlanFooterBinding binding_offlineUsageFooter = ItemSettingsPlanFooterBinding.bind(offlineUsageFooter);

      id = R.id.purchaseStateCell;
      SettingsInfoCell purchaseStateCell = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStateCell == null) {
        break missingId;
      }

      id = R.id.reportBugCell;
      SettingsInfoCell reportBugCell = ViewBindings.findChildViewById(rootView, id);
      if (reportBugCell == null) {
        break missingId;
      }

      id = R.id.totalListeningTimeCell;
      SettingsInfoCell totalListeningTimeCell = ViewBindings.findChildViewById(rootView, id);
      if (totalListeningTimeCell == null) {
        break missingId;
      }

      id = R.id.userPlanFooter;
      View userPlanFooter = ViewBindings.findChildViewById(rootView, id);
      if (userPlanFooter == null) {
        break missingId;
      }
      // A second, independent ItemSettingsPlanFooterBinding for the other footer view.
      ItemSettingsPlanFooterBinding binding_userPlanFooter = ItemSettingsPlanFooterBinding.bind(userPlanFooter);

      id = R.id.voiceCell;
      SettingsInfoCell voiceCell = ViewBindings.findChildViewById(rootView, id);
      if (voiceCell == null) {
        break missingId;
      }

      // Arguments must match the constructor's order exactly; see the note on repeated
      // SettingsInfoCell types there.
      return new FragmentDwellSettingsBinding((LinearLayout) rootView, aboutCell, accountCell,
          appearanceCell, clearCacheCell, debugSettingsCell, donorCell, feedbackCell, forseSync,
          llRoot, musicCell, navigationHeader, notificationCell, binding_offlineUsageFooter,
          purchaseStateCell, reportBugCell, totalListeningTimeCell, binding_userPlanFooter,
          voiceCell);
    }
    // For example, if only voiceCell is absent, the sixteen earlier lookups succeed first and the
    // message names the voiceCell id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
