/*
 * A Function0 that, when invoked, fetches a FavoritesViewModel from the Koin scope of the given
 * component. The component, qualifier and parameters are fixed at construction, so each invoke
 * repeats the same request.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class FavoritesViewModelLookup implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public FavoritesViewModelLookup(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the view model from the Koin scope of the component
    @Override
    public final Object invoke() {
        // A null qualifier asks Koin for the unqualified definition, and a null parameters
        // function supplies no injection parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks)
                .get(Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), this.qualifier, this.parameters);
    }
}
