package com.peltara.dwell.data.repository.impl.network_bound_repos;

import com.peltara.dwell.data.api.DwellAPIInterface;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Singleton Koin component that builds data store repos with the API interface resolved from Koin.
 */
public final class DwellDataStoreRepoFactory implements KoinComponent {
    public static final int $stable = 0;
    public static final DwellDataStoreRepoFactory INSTANCE = new DwellDataStoreRepoFactory();

    private DwellDataStoreRepoFactory() {
    }

    /**
     * Resolves the API from this component's scope if it has one, else from the root scope; Koin
     * must be started before this is called.
     */
    public final <T> IDwellDataStoreRepo<T> dataStore(Class<T> type) {
        // the trailing nulls and the 12 leave the remaining parameters at their defaults
        return new DwellDataStoreRepo<>(type, (DwellAPIInterface) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(DwellAPIInterface.class), null, null), null, null, 12, null);
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
