/*
 * Supplies the lazy initializer that OfflineHelper uses to fetch the OfflineManager from Koin.
 * When invoked, it looks the type up in the component's own scope if the component is a
 * KoinScopeComponent, otherwise in the root scope of the component's Koin instance, passing along
 * the stored qualifier and parameters, either of which may be null.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper;

import com.peltara.dwell.managers.offline_mode.OfflineManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class OfflineManagerProvider implements Function0<OfflineManager> {
    final KoinComponent component;
    final Function0 parameters;
    final Qualifier qualifier;

    public OfflineManagerProvider(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        this.component = component;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final OfflineManager invoke() {
        KoinComponent koinComponent = this.component;
        return (OfflineManager) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OfflineManager.class), this.qualifier, this.parameters);
    }
}
