/*
 * Turns an audio track container into a DwellDownload by asking the OfflineManager for its state
 * and a progress percentage. The OfflineManager is resolved from Koin lazily on first use through
 * OfflineManagerProvider and then reused by the single shared instance.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.managers.offline_mode.OfflineManager;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class OfflineHelper implements KoinComponent {
    public static final OfflineHelper INSTANCE;
    private static final Lazy offlineManager$delegate;
    public static final int $stable = 8;

    private OfflineHelper() {
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    static {
        OfflineHelper offlineHelper = new OfflineHelper();
        INSTANCE = offlineHelper;
        LazyThreadSafetyMode defaultLazyMode = KoinPlatformTools.INSTANCE.defaultLazyMode();
        // No qualifier or parameters are passed, so Koin resolves the default OfflineManager
        // definition.
        offlineManager$delegate = LazyKt.lazy(defaultLazyMode, new OfflineManagerProvider(offlineHelper, null, null));
    }

    public final OfflineManager getOfflineManager() {
        return (OfflineManager) offlineManager$delegate.getValue();
    }

    public final DwellDownload stateFor(AudioTracksContainer container) {
        int state = getOfflineManager().state(container);
        float progress;
        // A single-track container uses the manager's own progress value; anything else, including
        // an empty container, takes the group branch.
        if (container.getAudioTracks().size() == 1) {
            progress = getOfflineManager().progressFor(container);
        } else {
            // Groups report progress as downloaded / total tracks
            Pair<Integer, Integer> groupState = getOfflineManager().stateForGroup(container);
            // Example: 3 of 4 tracks downloaded gives 100 * 0.75 = 75.0; because the division is
            // in float, a total of 0 yields NaN or infinity rather than throwing.
            progress = 100 * ((((Number) groupState.getFirst()).intValue() * 1.0f) / ((Number) groupState.getSecond()).intValue());
        }
        return new DwellDownload(container, state, progress);
    }
}
