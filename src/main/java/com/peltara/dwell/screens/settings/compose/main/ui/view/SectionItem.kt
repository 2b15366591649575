package com.peltara.dwell.screens.settings.compose.main.ui.view

/**
 * One row of a settings section screen; the subtitle is shown at the row's end when not empty.
 */
data class SectionItem(
    val title: String,
    val subtitle: String = "",
    val onClick: () -> Unit
)
