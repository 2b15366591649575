package com.peltara.dwell.di;

import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo;
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository;
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager;
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo;
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Singleton lookup point for manager objects, resolved from the Koin root scope on each call.
 */
public final class Managers implements KoinComponent {
    public static final Managers INSTANCE = new Managers();

    private Managers() {

    }

    @Override
    public Koin getKoin() {
        // Requires the global Koin instance to be started first; lookups before that throw.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final SleepTimerManagerInterface sleepTimerManager() {
        // Not a KoinScopeComponent, so this always resolves from the root scope; a missing
        // definition throws when called.
        return (SleepTimerManagerInterface) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SleepTimerManagerInterface.class), null, null);
    }

    public final DwellUpgradeManager updgradeManager() {
        return (DwellUpgradeManager) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DwellUpgradeManager.class), null, null);
    }

    public final IRecentlyListenRepo recentLyListensRepo() {
        return (IRecentlyListenRepo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(IRecentlyListenRepo.class), null, null);
    }
    public final RecentHistoryRepository recentHistoryRepository() {
        return (RecentHistoryRepository) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(RecentHistoryRepository.class), null, null);
    }
    /**
     * Same lookup as DependencyProvider.hlsChaptersRepo, so both return whatever Koin's definition
     * gives for that type.
     */
    public final HlsChapterDataRepo hlsChaptersRepo() {
        return (HlsChapterDataRepo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(HlsChapterDataRepo.class), null, null);
    }

}
