/*
 * Decides where a track's audio comes from. The offline manager answers whether its HLS source is
 * downloaded, and the file cache answers whether its local file exists.
 * getSourceUriAndPrefetchIfNeed picks the cached file URI over the remote URL. The no-argument
 * constructor wires in the shared cache and the shared offline manager.
 */
package com.peltara.dwell.managers.media_player.providers;

import android.net.Uri;

import androidx.media3.datasource.cache.Cache;

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.AudioSource;
import com.peltara.dwell.managers.offline_mode.OfflineManager;
import com.peltara.dwell.utils.NetworkState;
import com.peltara.dwell.utils.dwell_cache.DwellCache;

import kotlin.text.StringsKt;

public final class AudioSourceManager {
    private final DwellCache dwellCache;
    private final OfflineManager offlineManager;
    public AudioSourceManager(DwellCache dwellCache, OfflineManager offlineManager) {
        this.dwellCache = dwellCache;
        this.offlineManager = offlineManager;
    }
    public AudioSourceManager(){ this(DwellCache.Companion.shared(), OfflineManager.Companion.shared());}

    public final boolean isDownloaded(String hlsSource) {
        return offlineManager.isDownloaded(hlsSource);
    }

    public final boolean isDownloaded(AudioSource audioSource) {
        return isDownloaded(audioSource.getHlsSource());
    }

    public final boolean isInDownloads(String audioSource) {
        return offlineManager.isInDownloads(audioSource);
    }

    public final boolean isCached(String localName) {
        // A blank local name never counts as cached, so the cache is not queried for it.
        if(StringsKt.isBlank(localName)){
            return false;
        }
        return dwellCache.fileExist(localName);
    }

    public final boolean isCached(AudioSource audioSource) {
        return isCached(audioSource.getLocal());
    }

    private final boolean shouldPrefetch() {
        return NetworkState.Companion.shared().isWifi();
    }

    private final void prefetch(AudioSource audioSource) {
        // Returns at once unless the current network reports Wi-Fi.
        if (!shouldPrefetch()) return;
    }

    /**
     * Shared cache owned by OfflineManager.
     */
    public final Cache offlineSourceCache() {
        return offlineManager.getCache();
    }

    /**
     * Build a media URI for the given audio source:
     * - if present in DwellCache → return the local file URI
     * - else → return the remote URL; prefetching is handled separately via
     *   [prefetchAudioSourceIfNeed].
     *
     * Never returns the HLS URL.
     */
    public final android.net.Uri getSourceUriAndPrefetchIfNeed(AudioSource audioSource) {
        // A cached local file wins even when a remote URL exists. Otherwise the remote string is
        // parsed as it stands.
        if (isCached(audioSource)) {
            return dwellCache.cachedFileURL(audioSource.getLocal());
        }
        return android.net.Uri.parse(audioSource.getRemote());
    }

    /** Prefetches the given audio source unless it is already downloaded. */
    public final void prefetchAudioSourceIfNeed(AudioSource audioSource) {
        // Downloaded status is checked against the HLS source, not the local cache name, so a
        // source that is cached but not downloaded still reaches prefetch.
        if (isDownloaded(audioSource)) return;
        prefetch(audioSource);
    }

    public final void deleteFromCache(String localName) {
        dwellCache.deleteFile(localName);
    }

    public final String statusFor(AudioSource audioSource) {
        // Order matters: a source that is both downloaded and cached reports "Downloaded", and
        // only a source with neither reports "Online".
        if (isDownloaded(audioSource)) return "Downloaded";
        if (isCached(audioSource)) return "Cached";
        return "Online";
    }

}
