/*
 * Describes one thing the player can open: a source type string and id, plus playback options such
 * as the resume position, whether to play now, forced play or read mode, shuffle, deletability and
 * uuid. The secondary constructors map each app model or database entity onto those fields. Where
 * the source carries no type of its own, they pick a SourceType constant. The ContainerV3RepoImpl
 * extensions read sourcreObjectId and uuid to choose a playlist lookup, then apply shuffle and
 * resumeAt to the loaded container.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.MigrationResponse
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * Among the secondary constructors, only the QueueItemEntity one sets uuid. Every other path keeps
 * the default, so a uuid-based playlist lookup works only for items built directly or from a queue
 * entry.
 */
class PlayableItem(
    val sourcreObjectType: String,
    val sourcreObjectId: Long,
    val availableForSamplePlanUsers: Boolean = true,
    var resumeAt: ContainerPosition = ContainerPosition.firtsPosition(),
    var playImediatly: Boolean = true,
    var forcePlayMode: Boolean = false,
    var forceReadMode: Boolean = false,
    var shuffle: Boolean = false,
    var canBeDeleted: Boolean = false,
    var uuid: String = ""
) {
    /**
     * context is not a constructor parameter, so every constructor leaves it null. Callers must
     * assign it after construction.
     */
    var context: AdditionalActionContext? = null
    /**
     * The type and the id both come from dataModel.contentIdentifier(), which is called once for
     * each.
     */
    constructor(dataModel: UpNextDataModel, playImediatly: Boolean = true) : this(
        sourcreObjectType = dataModel.contentIdentifier().type.value,
        sourcreObjectId = dataModel.contentIdentifier().id,
        availableForSamplePlanUsers = dataModel.availableForSamplePlanUsers(),
        playImediatly = playImediatly
    )

    constructor(item: MigrationResponse, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemId,
        playImediatly = playImediatly
    )

    /**
     * Unlike most constructors, this one carries over the container's current resumeAt. Rebuilding
     * an item from an open container therefore keeps its position.
     */
    constructor(item: AudioTracksContainer, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.itemType(),
        sourcreObjectId = item.id,
        resumeAt = item.resumeAt,
        playImediatly = playImediatly,
        availableForSamplePlanUsers = item.isAvailableForSamplePlanUsers,
    )

    /**
     * A null stored resumeAt falls back to the first position, so resumeAt on the item is never
     * null.
     */
    constructor(item: PlayableItemInfoEntity, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemId,
        resumeAt = item.resumeAt ?: ContainerPosition.firtsPosition(),
        playImediatly = playImediatly,
        availableForSamplePlanUsers = item.availableForSamplePlanUsers,
    )

    /**
     * Plans carry no type field, so the type is fixed to ListeningPlan and the id comes from
     * planId.
     */
    constructor(item: ActivePlanDataModel, playImediatly: Boolean = true) : this(
        sourcreObjectType = SourceType.ListeningPlan.value,
        sourcreObjectId = item.planId,
        playImediatly = playImediatly,
        availableForSamplePlanUsers = item.availableForSamplePlanUsers,
    )

    /**
     * playImediatly has no default here or in the next three constructors, so callers must decide
     * explicitly.
     */
    constructor(item: PlayListTrackEntity, playImediatly: Boolean) : this(
        sourcreObjectType = SourceType.PlaylistAudioTrack.value,
        sourcreObjectId = item.id,
        playImediatly = playImediatly,
    )

    /**
     * Scripture chapter tracks use the PlaylistAudioTrack type, and the id comes from
     * scriptureChapterId rather than a track id.
     */
    constructor(item: ScriptureChapterTrackEntity, playImediatly: Boolean) : this(
        sourcreObjectType = SourceType.PlaylistAudioTrack.value,
        sourcreObjectId = item.scriptureChapterId,
        playImediatly = playImediatly,
    )

    constructor(item: ListeningPlanTrackEntity, playImediatly: Boolean) : this(
        sourcreObjectType = SourceType.ListeningPlanAudioTrack.value,
        sourcreObjectId = item.id,
        playImediatly = playImediatly,
    )

    /**
     * Queue entries keep both their saved position and their uuid, which the uuid-based lookups
     * rely on.
     */
    constructor(item: QueueItemEntity, playImediatly: Boolean) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemId,
        resumeAt = item.resumeAt ?: ContainerPosition.firtsPosition(),
        playImediatly = playImediatly,
        uuid = item.uuid,
    )

    constructor(item: AudioTrackEntity, playImediatly: Boolean = true) : this(
        sourcreObjectType = SourceType.AudioTrack.value,
        sourcreObjectId = item.trackId,
        playImediatly = playImediatly
    )

    /**
     * A null sourceObjectType becomes an empty string, because the type field is non-null.
     */
    constructor(item: AppPageSectionItemEntity, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.sourceObjectType ?: "",
        sourcreObjectId = item.sourceObjectId,
        availableForSamplePlanUsers = item.availableForSamplePlanUsers,
        resumeAt = item.resumeAt ?: ContainerPosition.firtsPosition(),
        playImediatly = playImediatly
    )

    /**
     * Downloaded items default to not starting playback at once, unlike most other sources.
     */
    constructor(item: DownloadedItemEntity, playImediatly: Boolean = false) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemId,
        playImediatly = playImediatly
    )

    constructor(item: FavoriteEntity, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemID,
        playImediatly = playImediatly
    )

    /**
     * Recent items resume from startAt(), falling back to the first position. They are always
     * marked available to sample-plan users.
     */
    constructor(item: RecentListenToEntity, playImediatly: Boolean = true) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemID,
        availableForSamplePlanUsers = true,
        resumeAt = item.startAt() ?: ContainerPosition.firtsPosition(),
        playImediatly = playImediatly
    )

    /**
     * Legacy playlist entries always start from the first position, and by default they do not
     * start playback.
     */
    constructor(item: UserPlaylistItemLegacy, playImediatly: Boolean = false) : this(
        sourcreObjectType = item.itemType,
        sourcreObjectId = item.itemId,
        availableForSamplePlanUsers = true,
        resumeAt = ContainerPosition.firtsPosition(),
        playImediatly = playImediatly
    )

    /**
     * The type is fixed to UserPlaylist with the playlistId. The getUserPlaylist extensions later
     * use that id to load the playlist.
     */
    constructor(item: UserPlaylistInfo, playImediatly: Boolean = true) : this(
        sourcreObjectType = SourceType.UserPlaylist.value,
        sourcreObjectId = item.playlistId,
        availableForSamplePlanUsers = item.availableForSamplePlanUsers,
        resumeAt = item.resumeAt ?: ContainerPosition.firtsPosition(),
        playImediatly = playImediatly
    )

    /**
     * This class is not a data class, so this hand-written toString is the only readable dump of
     * its state. It includes context, even though no constructor sets it.
     */
    override fun toString(): String {
        return "PlayableItem(sourcreObjectType='$sourcreObjectType', sourcreObjectId=$sourcreObjectId, availableForSamplePlanUsers=$availableForSamplePlanUsers, resumeAt=$resumeAt, playImediatly=$playImediatly, forcePlayMode=$forcePlayMode, forceReadMode=$forceReadMode, shuffle=$shuffle, canBeDeleted=$canBeDeleted, uuid='$uuid', context=$context)"
    }
}
