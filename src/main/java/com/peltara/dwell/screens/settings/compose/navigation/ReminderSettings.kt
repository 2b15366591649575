/*
 * Serializable settings route carrying reminder screen arguments; both ids default to -1 and edit
 * mode defaults to true.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ReminderSettings(
    val reminderId: Long = -1L,
    val contentId: Long = -1L,
    val isSuggestion: Boolean = false,
    val isEditMode: Boolean = true,
    val fromOnboarding: Boolean = false
) : SettingsRoute
