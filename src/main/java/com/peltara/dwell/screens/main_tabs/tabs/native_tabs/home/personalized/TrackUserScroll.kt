package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.filterIsInstance

/** Sets [userScrolled] whenever the user starts dragging the home feed list. Programmatic
 *  scrolls never set the flag. */
suspend fun trackUserScroll(listState: LazyListState, userScrolled: MutableState<Boolean>) {
    // Only drag starts count; flings and scrollToItem calls emit no DragInteraction.Start, so they
    // never mark the list as user-scrolled. Collection suspends until cancelled.
    listState.interactionSource.interactions
        .filterIsInstance<DragInteraction.Start>()
        .collect { userScrolled.value = true }
}
