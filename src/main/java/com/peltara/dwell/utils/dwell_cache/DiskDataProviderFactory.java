/*
 * Singleton that builds disk-backed cache providers from dependencies looked up in Koin. The
 * Context and the DwellDataBase are each resolved lazily on first use, with no qualifier or
 * parameters. The lookup uses the component's own scope if it is a KoinScopeComponent, and Koin's
 * root scope otherwise. networkCacheProvider wraps the network FileCache for the Context in a
 * DiskDataProvider. roomCacheProvider wraps the database's networkCacheDao in a
 * RoomDiskDataProvider. Each call builds a new provider.
 */
package com.peltara.dwell.utils.dwell_cache;

import android.content.Context;

import com.peltara.dwell.data.databases.DwellDataBase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.mp.KoinPlatformTools;

public final class DiskDataProviderFactory implements KoinComponent {
    public static final int $stable;
    private static final Lazy appDatabase$delegate;
    private static final Lazy context$delegate;
    /**
     * Must stay declared before the static block. Static initializers run in textual order, and
     * the anonymous lookup objects copy INSTANCE into their component field when they are built,
     * so declaring it later would leave them holding null.
     */
    public static final DiskDataProviderFactory INSTANCE = new DiskDataProviderFactory();

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    private DiskDataProviderFactory() {
    }

    static {
        KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
        // Nothing is fetched here. Koin is queried only when getContext first reads the lazy
        // value, so the Context definition must be registered by then.
        context$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<Context>() {
            final Qualifier $qualifier = null;
            final KoinComponent component = INSTANCE;

            @Override
            public final Context invoke() {
                KoinComponent koinComponent = this.component;
                Scope rootScope = koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope();
                Qualifier qualifier = this.$qualifier;
                Function0 parameters = null;
                return (Context) rootScope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
            }
        });
        appDatabase$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<DwellDataBase>() {
            final Qualifier $qualifier = null;
            final KoinComponent component = INSTANCE;

            @Override
            public final DwellDataBase invoke() {
                KoinComponent koinComponent = this.component;
                Scope rootScope = koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope();
                Qualifier qualifier = this.$qualifier;
                Function0 parameters = null;
                return (DwellDataBase) rootScope.get(Reflection.getOrCreateKotlinClass(DwellDataBase.class), qualifier, parameters);
            }
        });
        $stable = 8;
    }

    /**
     * The first call triggers the Koin lookup, and later calls get the same instance back from the
     * lazy delegate.
     */
    public final DwellDataBase getAppDatabase() {
        return (DwellDataBase) appDatabase$delegate.getValue();
    }

    public final Context getContext() {
        return (Context) context$delegate.getValue();
    }

    public final DiskDataProvider networkCacheProvider() {
        return new DiskDataProvider(FileCache.Companion.networkCache(getContext()));
    }

    public final RoomDiskDataProvider roomCacheProvider() {
        return new RoomDiskDataProvider(getAppDatabase().networkCacheDao());
    }
}
