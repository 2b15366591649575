/*
 * Pairs a section item entity with its listening progress and completion flag, which default to
 * zero and false.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity

data class RecentListenItem(
    val item: AppPageSectionItemEntity,
    val progress: Float = 0f,
    val isCompleted: Boolean = false
)
