/*
 * Drives a single-stack modal flow on a FragNavController whose one root fragment comes from a
 * weakly held RootFragmentProvider. configure must run first: it wires this object in as
 * transaction and root listener, initializes the controller, then restores navigation.
 * getRootFragment marks the provided root as modal and points it back at this navigation, while
 * cancel forwards to the provider if it is still reachable.
 */
package com.peltara.dwell.screens.main_tabs.helpers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peltara.dwell.screens.base.common.CancelListener;
import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import java.lang.ref.WeakReference;

public class ModallNavigation extends NavigationHelper<ObservableFragment> {
    /**
     * Weak so this navigation does not keep its provider alive; once collected, cancel does
     * nothing and root falls back to a blank ObservableFragment.
     */
    private WeakReference<RootFragmentProvider> rootFragmentProvider;

    public ModallNavigation(RootFragmentProvider provider) {
        this.rootFragmentProvider = new WeakReference<>(provider);
    }

    public void cancel() {
        CancelListener provider = null;
        if (this.rootFragmentProvider != null) {
            provider = this.rootFragmentProvider.get();
        }
        if (provider != null) {
            provider.cancel();
        }
    }

    public final ModallNavigation configure(Bundle bundle, FragmentManager fm, int frame) {
        // Uses the runtime class name as tag, so a subclass gets its own tag instead of this
        // class's.
        return configure(getClass().getName(), bundle, fm, frame);
    }

    public final ModallNavigation configure(String key, Bundle bundle, FragmentManager fm, int frame) {
        setTag(key);
        setMFragNavController(new FragNavController(fm, frame));
        getMFragNavController().setTransactionListener(this);
        getMFragNavController().setFragmentHideStrategy(0);
        // Listeners are registered before initialize because the controller asks this object for
        // its root fragment through getRootFragment.
        getMFragNavController().setRootFragmentListener(this);
        getMFragNavController().setDefaultTransactionOptions(new FragNavTransactionOptions.Builder().allowStateLoss(true).build());
        getMFragNavController().initialize(FragNavController.TAB1, prepareForUse(bundle));
        this.clearCommonKeys(bundle);
        restoreNavigation();
        return this;
    }

    public boolean dismis(boolean animated) {
        // With only the root left on the current stack this returns false instead of dismissing,
        // so the modal root is never removed here.
        if (this.getMFragNavController().getCurrentStack().size() == 1) {
            return false;
        }
        return super.dismis(animated);
    }

    @Override
    public int getNumberOfRootFragments() {
        return 1;
    }

    @Override
    public Fragment getRootFragment(int index) {
        ObservableFragment fragment = root();
        fragment.setModalMode(true);
        fragment.setNavigation(this);
        return fragment;
    }

    public ObservableFragment root() {
        RootFragmentProvider provider = null;
        if (this.rootFragmentProvider != null) {
            provider = this.rootFragmentProvider.get();
        }
        if (provider != null) {
            return provider.rootFragment();
        }
        return new ObservableFragment();
    }

}
