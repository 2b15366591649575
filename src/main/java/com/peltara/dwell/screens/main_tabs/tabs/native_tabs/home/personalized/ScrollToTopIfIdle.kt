package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the feed to the top, but only if the user has NOT scrolled it yet.
 * If they have, their place is left intact.
 */
suspend fun scrollToTopIfIdle(listState: LazyListState, userScrolled: MutableState<Boolean>) {
    // Once set by trackUserScroll this flag is never cleared here, so later calls leave the
    // position alone.
    if (!userScrolled.value) {
        listState.scrollToItem(0)
    }
}
