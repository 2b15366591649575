package com.peltara.dwell.di;

import android.content.Context;

import com.peltara.dwell.billing.interfaces.AppBilling;
import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.api.utils.PreferenceUtils;
import com.peltara.dwell.data.databases.DwellDataBase;
import com.peltara.dwell.data.databases.scripture_books_db.ScriptureBooksDatabase;
import com.peltara.dwell.data.repository.impl.ContainerV3Repo;
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl;
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings;
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo;
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo;
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo;
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo;
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepoImpl;
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo;
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepoImpl;
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepo;
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepoImpl;
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsImpl;
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo;
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository;
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository;
import com.peltara.dwell.data.repository.translation.TranslationsRepository;
import com.peltara.dwell.data.repository.usx.UsxProvider;
import com.peltara.dwell.managers.dwell_upgrade_manager.CalendarBasedDataFetcher;
import com.peltara.dwell.managers.dwell_upgrade_manager.DownloadsDuplicatesCleaner;
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager;
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadedSegmentsRepo;
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager;
import com.peltara.dwell.utils.INetworkState;
import com.peltara.dwell.utils.NetworkState;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Singleton lookup point for code that cannot take injected dependencies; each Koin-backed method
 * resolves from the container on every call.
 */
public final class DependencyProvider implements KoinComponent {
    public static final DependencyProvider INSTANCE = new DependencyProvider();

    private DependencyProvider () {

    }

    @Override
    public Koin getKoin() {
        // Uses the default global Koin instance, which must already be started before any lookup
        // here, or the call throws.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

      public final PreferenceUtils  pUtils() {
       // Shared preferences wrapper passed to the settings repositories below.
       return PreferenceUtils.Companion.shared();
    }

    public final VolumeSettingsRepo volumeSettingsRepo() {
       // Builds a new repository on every call, not a Koin lookup; state lives in the shared
       // preferences, not the instance.
       return new VolumeSettingsImpl(pUtils());
    }



   public final RepeatModeRepo repeatModeRepo() {
       // New instance on each call, backed by the same shared preferences.
       return new RepeatModeRepoImpl( pUtils());
   }

    public final PlayBackRateRepo playBackRateRepo() {
       // New instance on each call, backed by the same shared preferences.
       return new PlayBackRateRepoImpl(pUtils());
   }
    public final ReflectionStateRepo reflectionStateRepo() {
       // New instance on each call, backed by the same shared preferences.
       return new ReflectionStateRepoImpl(pUtils());
    }
    public final INetworkState networkState() {
       return NetworkState.Companion.shared();
    }





    /**
     * This class is not a KoinScopeComponent, so the lookup always goes to the root scope; whether
     * the same instance comes back depends on how the type is declared in Koin.
     */
    public final PlayerModeRepo  playerModeRepo() {
       // A type with no Koin definition makes get throw at call time, not at startup.
       return (PlayerModeRepo) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(PlayerModeRepo.class), null, null);
    }

    public final DwellAPIInterface apiServise() {
       return (DwellAPIInterface) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(DwellAPIInterface.class), null, null);
    }

    public final DwellDataBase dwellDataBase() {
       return (DwellDataBase) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(DwellDataBase.class), null, null);
    }

    public final ContainerV3Repo  containersRepo() {
       return (ContainerV3Repo) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(ContainerV3Repo.class), null, null);
    }

    public final UserDataSyncManager  syncManager() {
       return (UserDataSyncManager) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(UserDataSyncManager.class), null, null);
    }

    public final TranslationsRepository translationsRepository() {
       return (TranslationsRepository) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(TranslationsRepository.class), null, null);
    }

    public final ScriptureBooksRepository scriptureBooksRepository() {
       return (ScriptureBooksRepository) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(ScriptureBooksRepository.class), null, null);
    }

    public final AppBilling appBillibg() {
       return (AppBilling) ((Object) this instanceof KoinScopeComponent
               ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(AppBilling.class), null, null);
    }
    public final ScriptureBooksDatabase scriptureBooksDatabase() {
        return (ScriptureBooksDatabase) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScriptureBooksDatabase.class), null, null);
    }

    public final FeatureFlagsManager featureFlagsManager() {
        return (FeatureFlagsManager) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FeatureFlagsManager.class), null, null);
    }

    public final UsxProvider usxProvider() {
        return (UsxProvider) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UsxProvider.class), null, null);
    }

    /**
     * Resolves whatever Context Koin holds; the method name does not guarantee it is the
     * application context.
     */
    public final Context appContext () {
        return (Context) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }

    public final HlsChapterDataRepo hlsChaptersRepo() {
        return (HlsChapterDataRepo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(HlsChapterDataRepo.class), null, null);
    }

    public final ScriptureTextDataRepo scriptureTextsRepo() {
        return (ScriptureTextDataRepo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScriptureTextDataRepo.class), null, null);
    }
    public final CalendarBasedDataFetcher calendarBasedDataFetcher() {
        return (CalendarBasedDataFetcher) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CalendarBasedDataFetcher.class), null, null);
    }

    public final ListeningPlanRepository listeningPlanRepository() {
        return (ListeningPlanRepository) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ListeningPlanRepository.class), null, null);
    }

    /**
     * Looked up by the concrete DwellQueueRepoImpl class, so Koin must declare that exact type,
     * not just an interface it implements.
     */
    public final DwellQueueRepoImpl dwellQueueRepo() {
        return (DwellQueueRepoImpl) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DwellQueueRepoImpl.class), null, null);
    }
    public final DownloadsDuplicatesCleaner downloadsDuplicatesCleaner() {
        return (DownloadsDuplicatesCleaner) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DownloadsDuplicatesCleaner.class), null, null);
    }

    public final DownloadedSegmentsRepo downloadedSegmentsRepo() {
        return (DownloadedSegmentsRepo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DownloadedSegmentsRepo.class), null, null);
    }

    public final DebugSettings debugSettings() {
        return (DebugSettings) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DebugSettings.class), null, null);
    }

}
