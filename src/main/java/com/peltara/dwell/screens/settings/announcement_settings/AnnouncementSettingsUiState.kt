/*
 * State of the settings screen; the defaults mean badge off, no categories and device
 * notifications allowed.
 */
package com.peltara.dwell.screens.settings.announcement_settings

data class AnnouncementSettingsUiState(
    val showBadgeEnabled: Boolean = false,
    val pushCategories: List<AnnouncementCategoryItem> = emptyList(),
    val deviceNotificationsDisabled: Boolean = false
)
