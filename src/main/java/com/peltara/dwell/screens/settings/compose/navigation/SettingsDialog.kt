/*
 * Closed set of settings dialog states; every case is a data object, so a when over them needs no
 * else branch.
 */
package com.peltara.dwell.screens.settings.compose.navigation

sealed interface SettingsDialog {
    data object AboutApocrypha : SettingsDialog

    data object CopyRights : SettingsDialog

    data object None : SettingsDialog

    data object VoiceAndVersions : SettingsDialog
}
