/*
 * Each of the five Me-tab destinations passes its id and nav controller straight to the matching
 * app-page destination. It also passes an adapter that turns app-page callback calls into
 * MeNavCallback calls. rememberAppPageCallback builds the adapter by extending
 * EmptyAppPageNavCallback, so only six methods are forwarded and the rest keep that base class's
 * behavior.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageAudioBookDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageListeningPlanDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPagePlaylistDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageScriptureBookDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageSeriesDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback

/**
 * Container detail screens opened inside the Me tab. They are the app-page detail destinations,
 * with their callback forwarded to the Me tab's callback.
 */
@Composable
fun PlaylistDetailsDestination(containerId: String, navController: NavController, callback: MeNavCallback) {
    // Playlists, listening plans and series take a String id, audio books take a Long and
    // scripture books an Int.
    AppPagePlaylistDetailsDestination(containerId, navController, rememberAppPageCallback(callback))
}

@Composable
fun ListeningPlanDetailsDestination(containerId: String, navController: NavController, callback: MeNavCallback) {
    AppPageListeningPlanDetailsDestination(containerId, navController, rememberAppPageCallback(callback))
}

@Composable
fun SeriesDetailsDestination(containerId: String, navController: NavController, callback: MeNavCallback) {
    AppPageSeriesDetailsDestination(containerId, navController, rememberAppPageCallback(callback))
}

@Composable
fun AudioBookDetailsDestination(bookId: Long, navController: NavController, callback: MeNavCallback) {
    AppPageAudioBookDetailsDestination(bookId, navController, rememberAppPageCallback(callback))
}

@Composable
fun ScriptureBookDestination(bookId: Int, navController: NavController, callback: MeNavCallback) {
    AppPageScriptureBookDestination(bookId, navController, rememberAppPageCallback(callback))
}

/**
 * remember(callback) keeps one adapter across recompositions and builds a new one only when a
 * different callback object is passed. A new callback object on every recomposition would
 * therefore give a new adapter each time.
 */
@Composable
private fun rememberAppPageCallback(callback: MeNavCallback): AppPageNavCallback = remember(callback) {
    object : EmptyAppPageNavCallback() {
        /**
         * Method names differ between the two interfaces: handlePlayAction goes to
         * handlePlayableAction, showAdditionalActionsFor to showAdditionalActions, and
         * closeFragment to closeMe. The other three keep their names.
         */
        override fun handlePlayAction(container: AudioTracksContainer) = callback.handlePlayableAction(container)
        override fun showAdditionalActionsFor(container: AudioTracksContainer) = callback.showAdditionalActions(container)
        override fun closeFragment() = callback.closeMe()
        override fun showSettings() = callback.showSettings()
        override fun showQueue() = callback.showQueue()
        override fun showPopupMessage() = callback.showPopupMessage()
    }
}
