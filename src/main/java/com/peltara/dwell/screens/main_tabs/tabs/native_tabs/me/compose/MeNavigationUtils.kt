package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeRoute

// ---------------------------------------------------------------------------
// Container routes
//
// Only container types produce a route, which opens the container's own detail screen:
//   - Playlist          → PlaylistDetails(sourceObjectId)
//   - ListeningPlan     → ListeningPlanDetails(sourceObjectId)
//   - DwellSeries       → SeriesDetails(sourceObjectId)
//   - AudioBook         → AudioBookDetails(sourceObjectId)
//   - UserPlaylist      → UserPlaylistDetails(sourceObjectId)
//   - ScriptureBook     → ScriptureBook(sourceObjectId)
//
// Returns null for source types that are not containers.
// ---------------------------------------------------------------------------

/**
 * Source types that are treated as containers.
 */
private val CONTAINER_TYPES = setOf(
    SourceType.Playlist.value,
    SourceType.ListeningPlan.value,
    SourceType.DwellSeries.value,
    SourceType.AudioBook.value,
    SourceType.UserPlaylist.value,
    SourceType.ScriptureBook.value,
)

/**
 * Checks if the given sourceObjectType is one of the container types.
 */
fun isContainerType(sourceObjectType: String?): Boolean =
    sourceObjectType in CONTAINER_TYPES

/**
 * Resolves a [MeRoute] to the detail screen of a container item.
 *
 * @param item The source entity from which to resolve the route.
 * @return The [MeRoute] to navigate to, or `null` if the item is not a container.
 */
fun resolveContainerRoute(item: AppPageSectionItemEntity): MeRoute? {
    // Checking the container set first keeps nested types such as PlaylistAudioTrack from
    // resolving to their parent, which resolveRoute alone would do.
    if (!isContainerType(item.sourceObjectType)) return null

    // For a container type resolveRoute never reads parentId, so a missing parent does not affect
    // the result.
    return resolveRoute(
        type = item.sourceObjectType,
        id = item.sourceObjectId,
        parentId = item.parentArtworkItemId,
        parentType = item.parentArtworkItemType,
    )
}

fun resolveContainerRoute(item: PlayableItemInfoEntity): MeRoute? {
    // Same rule as the AppPageSectionItemEntity overload, applied to itemType, itemId and parent
    // fields.
    if (!isContainerType(item.itemType)) return null

    return resolveRoute(
        type = item.itemType,
        id = item.itemId,
        parentId = item.parentId,
        parentType = item.parentType,
    )
}

// ---------------------------------------------------------------------------
// Navigation routes
//
// Container types map as above; nested items open their parent container:
//   - ListeningPlanDay         → ListeningPlanDetails(parentArtworkItemId)
//   - ListeningPlanAudioTrack  → ListeningPlanDetails(parentArtworkItemId)
//   - PlaylistAudioTrack       → PlaylistDetails(parentArtworkItemId)
//   - ScriptureChapter         → ScriptureBook(parentArtworkItemId)
//   - AudiobookSection         → AudioBookDetails(parentArtworkItemId)
//   - AudioBookIntroduction    → AudioBookDetails(parentArtworkItemId)
//   - DwellExperience          → SeriesDetails(parentArtworkItemId)
//
// Returns null for unmapped source types or a missing parent id.
// ---------------------------------------------------------------------------

/**
 * Resolves a [MeRoute] for any mapped source type, including nested items
 * that navigate to their parent container.
 *
 * @param item The source entity from which to resolve the route.
 * @return The [MeRoute] to navigate to, or `null`.
 */
fun resolveNavigationRoute(item: AppPageSectionItemEntity): MeRoute? =
    resolveRoute(item.sourceObjectType, item.sourceObjectId, item.parentArtworkItemId, item.parentArtworkItemType)

/**
 * Resolves a [MeRoute] from a [PlayableItemInfoEntity].
 * Same logic as [resolveNavigationRoute] for [AppPageSectionItemEntity].
 */
fun resolveNavigationRoute(item: PlayableItemInfoEntity): MeRoute? =
    resolveRoute(item.itemType, item.itemId, item.parentId, item.parentType)

// ---------------------------------------------------------------------------
// Shared internal mapping
// ---------------------------------------------------------------------------

private fun resolveRoute(type: String?, id: Long, parentId: Long?, parentType: String?): MeRoute? = when (type) {
    // Route argument types differ: Playlist, ListeningPlan and series routes take a String id,
    // AudioBook and UserPlaylist take the Long directly.
    SourceType.Playlist.value -> MeRoute.PlaylistDetails(id.toString())
    SourceType.ListeningPlan.value -> MeRoute.ListeningPlanDetails(id.toString())
    SourceType.DwellSeries.value -> MeRoute.SeriesDetails(id.toString())
    SourceType.AudioBook.value -> MeRoute.AudioBookDetails(id)
    SourceType.UserPlaylist.value -> MeRoute.UserPlaylistDetails(id)
    // ScriptureBook takes an Int, so toInt() keeps only the low 32 bits; an id beyond Int range
    // maps to a different number, e.g. 4294967297 becomes 1.
    SourceType.ScriptureBook.value -> MeRoute.ScriptureBook(id.toInt())

    // Items whose parent container is known via parentArtworkItemId
    SourceType.ListeningPlanDay.value,
    SourceType.ListeningPlanAudioTrack.value,
        -> parentId?.let { MeRoute.ListeningPlanDetails(it.toString()) }

    // Nested items ignore their own id and route to the parent; a null parentId yields null, so
    // the tap has no destination.
    SourceType.ScriptureChapter.value ->
        parentId?.let { MeRoute.ScriptureBook(it.toInt()) }

    // parentType is accepted but never checked here, so the route is chosen from the item's own
    // type alone.
    SourceType.DwellExperience.value ->
        parentId?.let { MeRoute.SeriesDetails(it.toString()) }

    // Both audiobook child types share one branch and open AudioBookDetails with the parent's Long
    // id.
    SourceType.AudiobookSection.value,
    SourceType.AudioBookIntroduction.value,
        -> parentId?.let { MeRoute.AudioBookDetails(it) }

    // A track inside a playlist opens the playlist that holds it, passing the parent id as a
    // String.
    SourceType.PlaylistAudioTrack.value ->
        parentId?.let { MeRoute.PlaylistDetails(it.toString()) }

    else -> null
}
