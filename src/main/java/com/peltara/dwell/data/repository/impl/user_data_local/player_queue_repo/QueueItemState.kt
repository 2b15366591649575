/*
 * Adapts whatever object a queue entry holds to the QueueItem interface by checking the held
 * object's runtime type in each method and reading the matching fields. Most methods handle the
 * two DwellQueueItem wrappers, PlayableItemInfoEntity and AudioTracksContainer. Anything else,
 * null included, falls through to an empty string, zero, "-1" or PlayListArtwork.None. No state is
 * kept beyond the held object, so every call re-reads it. In each when, the branches are tested
 * from top to bottom and the first matching type wins.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.Repeatable
import com.peltara.dwell.managers.media_player.protocols.containerTitle
import com.peltara.dwell.managers.media_player.protocols.fancySubTitle
import com.peltara.dwell.managers.media_player.protocols.fancyTitle
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

/**
 * The held object is typed Any? so callers can pass any supported kind. The reference is read-only
 * after construction.
 */
open class QueueItemState(val container: Any?) : QueueItem {

    /**
     * Raw id of the held object as text. For a null or unrecognised object it is the literal "-1".
     */
    val id: String
        get() {
            return when(container) {
                is DwellQueueItem.DwellContainer -> {
                    container.playableItem.itemId.toString()
                }
                is DwellQueueItem.UserPlaylist -> {
                    container.userPlayListInfo.uuid
                }
                is PlayableItemInfoEntity -> {
                    container.itemId.toString()
                }
                is AudioTracksContainer -> {
                    container.id.toString()
                }
                else -> "-1"
            }
        }

    /**
     * Unlike the other methods, this one tests Repeatable rather than the two concrete entity
     * types, so any Repeatable held object reports its own sourceObjectType. A user playlist
     * always reports the UserPlaylist source value, and unknown objects give an empty string.
     */
    fun itemType(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.itemType
            }
            is DwellQueueItem.UserPlaylist -> {
                SourceType.UserPlaylist.value
            }
            is Repeatable -> {
                container.sourceObjectType()
            }
            else -> ""
        }
    }

    /**
     * For a user playlist the colour comes from the first entry of its artwork list, or is an
     * empty string when that list is empty.
     */
    override fun primaryColor(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.artworkPrimaryColor
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.artworkState.firstOrNull()?.artworkPrimaryColor ?: ""
            }
            is PlayableItemInfoEntity -> {
                container.artworkPrimaryColor
            }
            is AudioTracksContainer -> {
                container.artworkPrimaryColor
            }
            else -> ""
        }
    }

    /**
     * Joins the id and the item type with an underscore. For example, a null container yields
     * "-1_" because id falls back to "-1" and itemType to an empty string. Items of different
     * types that share an id therefore still get different identifiers.
     */
    override fun identifier(): String {
        return "${id}_${itemType()}"
    }

    /**
     * Null titles from the wrapped objects become empty strings, so the result is never null.
     */
    override fun title(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                 container.playableItem.fancyTitle() ?: ""
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.title ?: ""
            }
            is PlayableItemInfoEntity -> {
                container.fancyTitle() ?: ""
            }
            is AudioTracksContainer -> {
                container.fancyTitle() ?: ""
            }
            else -> ""
        }
    }

    /**
     * Has the same shape as title: each supported kind supplies its own subtitle, and nulls become
     * empty strings.
     */
    override fun subTitle(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.fancySubTitle() ?: ""
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.subTitle ?: ""
            }
            is PlayableItemInfoEntity -> {
                container.fancySubTitle() ?: ""
            }
            is AudioTracksContainer -> {
                container.fancySubTitle() ?: ""
            }
            else -> ""
        }
    }

    /**
     * Wrapped queue items use the underlying UUID, so their key does not include the type. Every
     * other kind falls back to identifier(), which does mix in the item type.
     */
    override fun stableId(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.originalUUID()
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.uuid
            }
            else -> identifier()
        }
    }

    /**
     * Any DwellQueueItem, whatever its subtype, counts as coming from a container. Entity and
     * track containers report their own flag, and anything else is false.
     */
    override fun isFromContainer(): Boolean {
        return when(container) {
            is DwellQueueItem -> {
                return true
            }
            is PlayableItemInfoEntity -> {
                container.isFromContainer
            }
            is AudioTracksContainer -> {
                container.isFromContainer
            }
            else -> return false
        }
    }

    /**
     * Builds artwork at the requested size. Single images become PlayListArtwork.Simple with a URL
     * and a primary colour, while wrapped user playlists defer to the artworkState helper on their
     * artwork list.
     */
    override fun playbaleArtwork(size: ArtworkSize): PlayListArtwork {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                PlayListArtwork.Simple(
                    container.playableItem.artworkUrl(size),
                    container.playableItem.artworkPrimaryColor
                )
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.artworkState.artworkState(size)
            }
            is PlayableItemInfoEntity -> {
                PlayListArtwork.Simple(
                    container.artworkUrl(size),
                    container.artworkPrimaryColor
                )
            }
            is AudioTracksContainer -> {
                // A track container whose source type is the user playlist value uses its own
                // playableArtwork instead of a single image, matching the wrapped user playlist
                // case above.
                if (container.sourceObjectType() == SourceType.UserPlaylist.value) {
                    container.playableArtwork(size)
                } else {
                    PlayListArtwork.Simple(
                        container.artworkUrl(size),
                        container.artworkPrimaryColor
                    )
                }
            }
            else -> PlayListArtwork.None
        }
    }

    /**
     * Always uses the TILE size. For a user playlist only the first artwork's URL is used, or an
     * empty string if the list is empty.
     */
    override fun artWorkUri(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.artworkUrl(ArtworkSize.TILE)
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.artworkState.firstOrNull()?.artworkUrl(ArtworkSize.TILE) ?: ""
            }
            is PlayableItemInfoEntity -> {
                container.artworkUrl(ArtworkSize.TILE)
            }
            is AudioTracksContainer -> {
                container.artworkUrl(ArtworkSize.TILE)
            }
            else -> ""
        }
    }

    /**
     * Durations are converted to Double without any unit change, so the result is in whatever unit
     * each source stores. Unknown objects give 0.0.
     */
    override fun totalTime(): Double {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.duration.toDouble()
            }
            is DwellQueueItem.UserPlaylist -> {
                container.userPlayListInfo.duration.toDouble()
            }
            is PlayableItemInfoEntity -> {
                container.duration.toDouble()
            }
            is AudioTracksContainer -> {
                container.duration().toDouble()
            }
            else -> 0.0
        }
    }

    /**
     * User playlists get the fixed label "Playlist" instead of a value read from their data.
     */
    override fun containerTitle(): String {
        return when(container) {
            is DwellQueueItem.DwellContainer -> {
                container.playableItem.containerTitle() ?: ""
            }
            is DwellQueueItem.UserPlaylist -> {
                "Playlist"
            }
            is PlayableItemInfoEntity -> {
                container.containerTitle() ?: ""
            }
            is AudioTracksContainer -> {
                container.containerTitle() ?: ""
            }
            else -> ""
        }
    }
}
