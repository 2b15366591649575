/*
 * Supplies the shared container-items list screen with the recent-listens content: a
 * RecentListensViewModel plus the back-button, empty-state and top-bar strings. The view model is
 * looked up in the fragment's Koin scope only on the first getViewModel call and cached by the
 * Lazy field. Each string is read from resources through string each time its method is called.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens;

import android.content.ComponentCallbacks;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsListFragment;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.FavoritesAdapterDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.RecentListensViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class RecentListensFragment extends ContainerItemsListFragment implements FavoritesAdapterDelegate {
    public static final int $stable = 8;

    // Resolved lazily from the Koin scope of this fragment
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            ComponentCallbacks componentCallbacks = RecentListensFragment.this;
            Qualifier qualifier = null;
            Function0 parameters = null;
            // With no qualifier and no parameters, Koin resolves the unqualified
            // RecentListensViewModel definition visible from this fragment's scope.
            return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(RecentListensViewModel.class), qualifier, parameters);
        }
    });

    @Override
    public RecentListensViewModel getViewModel() {
        // The first call runs the Koin lookup, and later calls return the same cached instance;
        // the cast holds because the lazy block only yields RecentListensViewModel.
        return (RecentListensViewModel) this.viewModel.getValue();
    }

    @Override
    public String backBtnTitle() {
        // The back button carries the title of the Me screen rather than this list's own title.
        return string(R.string.title_me);
    }

    @Override
    public String emptyStateMessage() {
        return string(R.string.msg_empty_recents);
    }

    @Override
    public String topBarTitle() {
        return string(R.string.title_recent_listens);
    }
}
