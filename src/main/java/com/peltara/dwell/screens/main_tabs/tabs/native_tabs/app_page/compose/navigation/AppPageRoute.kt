/*
 * Declares the destinations of the app page's Compose navigation as one sealed hierarchy. A single
 * object names the root, and each data class carries one identifier or path for the content to
 * open. Scripture and audio books use numeric ids, and the rest use strings.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Stable
@Immutable
@Keep
sealed interface AppPageRoute {

    /**
     * Root takes no arguments, so one shared object serves every use.
     */
    @Serializable
    @Keep
    data object Root : AppPageRoute

    //Scripture
    @Serializable
    @Keep
    data class ScriptureBook(val bookId: Int) : AppPageRoute

    //Audio book
    @Serializable
    @Keep
    data class AudioBookDetails(val bookId: Long) : AppPageRoute

    //Series
    @Serializable
    @Keep
    data class SeriesDetails(val containerId: String) : AppPageRoute

    //Groups
    @Serializable
    @Keep
    data class GroupContent(val groupId: String) : AppPageRoute

    //Playlist
    @Serializable
    @Keep
    data class PlaylistDetails(val containerId: String) : AppPageRoute

    //Listening Plan
    @Serializable
    @Keep
    data class ListeningPlanDetails(val containerId: String) : AppPageRoute

    //Nested path
    @Serializable
    @Keep
    data class AppPageNested(val path: String) : AppPageRoute
}
