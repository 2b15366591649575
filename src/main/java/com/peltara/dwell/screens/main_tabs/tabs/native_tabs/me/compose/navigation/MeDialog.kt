/*
 * Closed set of dialog states; only AdditionalActions carries data, a container id and type.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

sealed interface MeDialog {
    data object None : MeDialog
    
    data class AdditionalActions(
        val containerId: Long,
        val containerType: String
    ) : MeDialog
    
    data object AddToPlaylist : MeDialog
}
