/*
 * Holds one announcement category's id, name, description and enabled flag.
 */
package com.peltara.dwell.screens.settings.announcement_settings

data class AnnouncementCategoryItem(
    val id: Long,
    val name: String,
    val description: String,
    val isEnabled: Boolean
)
