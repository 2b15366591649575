/*
 * Turns a DwellDownload into the flat values that a downloads list row shows. fromDwellDownload is
 * the entry point. It uses the offline state of the ready-to-play container when there is one.
 * From that state it takes the status text, progress and completion. Title, subtitle, artwork and
 * colour always come from the download itself.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import com.peltara.dwell.managers.offline_mode.downloads_helper.OfflineHelper
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

data class DownloadItemUiModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val statusText: String,
    val progress: Float,
    val artworkUrl: String?,
    val primaryColor: String?,
    val isCompleted: Boolean,
    val isLocked: Boolean,
    val download: DwellDownload,
) {
    companion object {
        /**
         * Adds a percentage only while a download is partway through, so progress of 0 or 100
         * shows just the status. toInt truncates, so progress 42.7 gives "<status> - 42%".
         */
        private fun buildStatusText(download: DwellDownload): String =
            if (!download.isCompleted && download.progress > 0F && download.progress < 100F) {
                "${download.status()} - ${download.progress.toInt()}%"
            } else {
                download.status()
            }

        /**
         * Prefers the tile-sized playable artwork and takes the first URL of a composite. If that
         * gives nothing, it falls back to the artwork URI. An empty string from either source
         * counts as no artwork and gives null.
         */
        private fun extractArtworkUrl(download: DwellDownload): String? {
            val artwork = download.playbaleArtwork(ArtworkSize.TILE)
            val url =
                when (artwork) {
                    is PlayListArtwork.Simple -> artwork.artworkUrl
                    is PlayListArtwork.Composite -> artwork.urls.firstOrNull()?.first
                    is PlayListArtwork.None -> null
                }
            if (!url.isNullOrEmpty()) return url
            val uri = download.artWorkUri()
            return uri.takeIf { it.isNotEmpty() }
        }

        fun fromDwellDownload(download: DwellDownload): DownloadItemUiModel {
            val container = download.readyToPlayContainer
            // Progress and completion come from the offline state of the container when there is one
            val resolved = container?.let { OfflineHelper.INSTANCE.stateFor(it) } ?: download
            // Uses the container id when there is a container, so the row key follows the
            // container. Otherwise it uses the download's own identifier.
            val id = container?.id?.toString() ?: download.identifier()

            // A missing title or subtitle becomes an empty string. isLocked is true whenever there
            // is no container; otherwise UserState decides.
            return DownloadItemUiModel(
                id = id,
                title = download.title() ?: "",
                subtitle = download.subTitle() ?: "",
                statusText = buildStatusText(resolved),
                progress = resolved.progress,
                artworkUrl = extractArtworkUrl(download),
                primaryColor = download.primaryColor(),
                isCompleted = resolved.isCompleted,
                isLocked = container == null || !UserState.isUnLocked(container),
                download = download,
            )
        }
    }
}
