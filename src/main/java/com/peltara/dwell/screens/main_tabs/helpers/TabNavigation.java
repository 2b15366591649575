/*
 * Drives the five main tabs through one FragNavController, each tab with its own stack. configure
 * sets the tag, registers this object as transaction and root listener, keeps unlimited tab
 * history, builds every root eagerly, starts on the first tab, then restores each tab's
 * navigation. Back presses go first to the top fragment, and a screen is closed only when that
 * fragment does not consume them.
 */
package com.peltara.dwell.screens.main_tabs.helpers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore.compose.ComposeExploreFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.PersonalizedHomeFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.LibraryFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MeAppPageFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.SearchFragment;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.ncapdevi.fragnav.tabhistory.UnlimitedTabHistoryStrategy;

public final class TabNavigation extends NavigationHelper<ObservableFragment> {

    public final TabNavigation configure(Bundle bundle, FragmentManager fm, int frame) {
        setTag(TabNavigation.class.getName());
        setMFragNavController(new FragNavController(fm, frame));
        getMFragNavController().setTransactionListener(this);
        getMFragNavController().setFragmentHideStrategy(0);
        getMFragNavController().setRootFragmentListener(this);
        getMFragNavController().setDefaultTransactionOptions(new FragNavTransactionOptions.Builder().allowStateLoss(true).build());
        // Tab switches are kept in history without limit, and the strategy is given this object to
        // switch tabs through.
        getMFragNavController().setNavigationStrategy(new UnlimitedTabHistoryStrategy(this));
        // Eager creation builds all five root fragments during initialize instead of on first
        // selection of each tab.
        getMFragNavController().setCreateEager(true);
        getMFragNavController().initialize(FragNavController.TAB1, prepareForUse(bundle));
        clearCommonKeys(bundle);
        restoreNavigation();
        return this;
    }

    @Override
    public int getNumberOfRootFragments() {
        return 5;
    }

    @Override
    public ObservableFragment getRootFragment(int index) {
        return nativeTab(index);
    }

    private ObservableFragment nativeTab(int index) {
        // Indexes 0 to 3 map to fixed tabs; any other index, 4 or out of range, yields the last
        // tab's fragment.
        switch (index) {
            case 0:
                return new PersonalizedHomeFragment();
            case 1:
                return new ComposeExploreFragment();
            case 2:
                return new LibraryFragment();
            case 3:
                return new SearchFragment();
            default:
                return new MeAppPageFragment();
        }
    }

    @Override
    public boolean onBackPressed() {
        ObservableFragment topFragment = getTopFragment();
        // A null top fragment counts as not consuming the press. Example: top fragment returns
        // false, so willBecomeActive runs and closeTop's result is returned; if it returns true,
        // the press is reported as handled.
        if (topFragment != null ? !topFragment.onBackPressed() : true) {
            willBecomeActive();
            return closeTop();
        }
        return true;
    }

    @Override
    public void restoreNavigation() {
        // Restores each tab by index, 0 through 4.
        for (int i = 0; i < getNumberOfRootFragments(); i = i + 1) {
            restoreNavigation(i);
        }
    }



}
