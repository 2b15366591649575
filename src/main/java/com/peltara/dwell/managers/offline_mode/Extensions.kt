/*
 * Extension functions that keep an OfflineManager's media cache in step with its HLS downloads.
 * Each download's cached playlist is parsed by offlineSourceManifest, and the segment URLs it
 * yields drive three jobs: cache cleanup, reference counting in the shared downloadedSegmentsRepo,
 * and checks that every segment is present. clearCache deletes cache keys that belong to no
 * download, and it also drops them from the repo. validateDownload rewrites an incomplete download
 * as queued in the download index and then restarts it after a short delay.
 */
package com.peltara.dwell.managers.offline_mode

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.utils.runAsync
import java.io.FileInputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@androidx.annotation.OptIn(UnstableApi::class)
fun OfflineManager.clearCache() {
    // Collects the request id of every download plus all segment URLs from its playlist; any cache
    // key outside this list is removed.
    val segmentsKept = ArrayList<String>()
    val segmentesToDelete = ArrayList<String>()
    (cache as? SimpleCache)?.let { cacheInstance ->
        allDownloadCursor()?.let { downloadCursor ->
            while (downloadCursor.moveToNext()) {
                val download: Download = downloadCursor.download
                val downloadUrl = download.request.id
                segmentsKept.add(downloadUrl)
                offlineSourceManifest(downloadUrl)?.let { hslmediaPlaylist ->
                    segmentsKept.addAll(hslmediaPlaylist.segments.map { it.url })
                }
            }
        }
        cacheInstance.keys.forEach { key ->
            if (!segmentsKept.contains(key)) {
                segmentesToDelete.add(key)
            }
        }
        // For each unreferenced key, every cached span is removed and the key is also deleted from
        // the segment repo.
        segmentesToDelete.forEach { r ->
            cacheInstance.getCachedSpans(r).forEach {
                cacheInstance.removeSpan(it)
            }
            OfflineManager.downloadedSegmentsRepo.remove(r)
        }
    }
}

/**
 * Registers each download id as a reference on every segment URL in its playlist; downloads whose
 * manifest cannot be parsed are skipped.
 */
@OptIn(UnstableApi::class)
fun OfflineManager.increaseSegmentsReferenceCount() {
    (cache as? SimpleCache)?.let { cacheInstance ->
        allDownloadCursor()?.let { downloadCursor ->
            while (downloadCursor.moveToNext()) {
                val download: Download = downloadCursor.download
                val downloadId = download.request.id
                offlineSourceManifest(downloadId)?.let { hslmediaPlaylist ->
                    OfflineManager.downloadedSegmentsRepo.increaseSegmentsRefereceCount(
                        downloadId,
                        hslmediaPlaylist.segments.map { it.url })
                }
            }
        }
    }
}

@androidx.annotation.OptIn(UnstableApi::class)
fun OfflineManager.offlineSourceManifest(dId: String): HlsMediaPlaylist? {
    // Only the first cached span of the source is parsed as the playlist
    cache.getCachedSpans(dId).firstOrNull()?.let { span ->
        try {
            // An exception falls through to return null, and a playlist that is not a media
            // playlist yields null from the cast, so callers see both cases as no manifest.
            return HlsPlaylistParser().parse(
                Uri.parse(dId),
                FileInputStream(span.file)
            ) as? HlsMediaPlaylist

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}


@androidx.annotation.OptIn(UnstableApi::class)
fun OfflineManager.validateDownload(id: String) {
    var isDownloadPendingValid = true
    // A missing manifest, or any segment without a cached span, marks the download invalid; the
    // labeled run stops the loop at the first gap.
    offlineSourceManifest(id)?.let { hlsMediapPlaylist ->
        run breaker@{
            hlsMediapPlaylist.segments.forEach { segment ->
                if (cache.getCachedSpans(segment.url).isEmpty()) {
                    isDownloadPendingValid = false
                    return@breaker
                }
            }
        }
    } ?: run {
        isDownloadPendingValid = false
    }

    if (!isDownloadPendingValid) {

        (downloadManager.downloadIndex as? DefaultDownloadIndex)?.let { downloadIndex ->
            downloadIndex.getDownload(id)?.run {
                // The stored entry is rewritten as queued with stop and failure reasons cleared,
                // keeping its request, times and content length.
                val download = Download(
                    request,
                    Download.STATE_QUEUED,
                    startTimeMs,
                    updateTimeMs,
                    contentLength,
                    Download.STOP_REASON_NONE,
                    Download.FAILURE_REASON_NONE
                )
                downloadIndex.putDownload(download)
            }
        }
        GlobalScope.launch {
            // The restart runs on GlobalScope after a 500 ms delay, so validateDownload returns at
            // once and the restart is bound to no caller scope.
            delay(500)
            startDownload(id)
        }
    }
}

fun OfflineManager.cleanDownloadsDuplicates() {
    // Hands duplicate cleanup to runAsync rather than running it inline.
    runAsync { DependencyProvider.downloadsDuplicatesCleaner().cleanDuplicates() }
}
