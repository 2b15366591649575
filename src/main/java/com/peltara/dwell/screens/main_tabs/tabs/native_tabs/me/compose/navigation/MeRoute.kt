/*
 * Defines every destination of the Me tab's navigation as one closed set of serializable routes,
 * so each route and its constructor fields can be encoded as navigation arguments. Objects stand
 * for screens that take no arguments, while data classes carry the id or key the target screen
 * needs.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

import com.peltara.dwell.models.domain.RecordId
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over MeRoute can cover every route without an else
 * branch.
 */
sealed interface MeRoute {
    @Serializable
    data object Main : MeRoute

    @Serializable
    data object Favorites : MeRoute

    @Serializable
    data object MyPlaylists : MeRoute

    @Serializable
    data object MyPlans : MeRoute

    @Serializable
    data object Downloads : MeRoute

    @Serializable
    data object Queue : MeRoute

    @Serializable
    data object Announcements : MeRoute

    @Serializable
    data object ListenAgain : MeRoute

    @Serializable
    data object RecentListens : MeRoute

    @Serializable
    data object GroupContent : MeRoute

    @Serializable
    data class PlaylistDetails(val containerId: String) : MeRoute

    @Serializable
    data class ListeningPlanDetails(val containerId: String) : MeRoute

    @Serializable
    data class SeriesDetails(val containerId: String) : MeRoute

    @Serializable
    data class ExperienceDetails(val containerId: String) : MeRoute

    @Serializable
    data class AudioBookDetails(val bookId: Long) : MeRoute

    @Serializable
    data class ScriptureBook(val bookId: Int) : MeRoute

    @Serializable
    data class AnnouncementDetails(val announcementId: String) : MeRoute

    /**
     * Both fields have defaults, so AddPlaylist() is valid with no arguments, and nothing here
     * ties isEditMode to a non-null playlistId.
     */
    @Serializable
    data class AddPlaylist(
        val playlistId: Long? = null,
        val isEditMode: Boolean = false
    ) : MeRoute

    @Serializable
    data class UserPlaylistDetails(
        val playlistId: Long? = null,
        val slug: String? = null
    ) : MeRoute {
        companion object {
            /**
             * The when has no else branch, so it must match every RecordId case and sets exactly
             * one field: a RecordId.Slug gives playlistId = null plus its slug.
             */
            fun fromRecordId(id: RecordId): UserPlaylistDetails = when (id) {
                is RecordId.Id -> UserPlaylistDetails(playlistId = id.id)
                is RecordId.Slug -> UserPlaylistDetails(slug = id.slug)
            }
        }
    }
}
