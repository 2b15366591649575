/*
 * Reuses ContainerItemsListFragment for the favorites list. It supplies the favorites titles and
 * empty-state message from string resources, along with a FavoritesViewModel. The view model is
 * resolved lazily through FavoritesViewModelLookup on the first getViewModel call and then reused.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites;

import android.os.Bundle;
import android.view.View;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsListFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.FavoritesAdapterDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FavoritesFragment extends ContainerItemsListFragment implements FavoritesAdapterDelegate {
    public static final int $stable = 8;

    /**
     * SYNCHRONIZED mode runs the lookup at most once, even when several threads read the value at
     * the same time.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FavoritesViewModelLookup(this, null, null));

    @Override
    public String backBtnTitle() {
        return string(R.string.title_for_you);
    }

    @Override
    public String emptyStateMessage() {
        return string(R.string.msg_empty_favorites);
    }

    @Override
    public FavoritesViewModel getViewModel() {
        return (FavoritesViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Does nothing beyond the parent's setup.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String topBarTitle() {
        return string(R.string.title_my_favorites);
    }
}
