/*
 * Supplies two capture-free lazy-list item bodies, each drawing a pink circular progress indicator
 * centred across the full row width. One is a compact 24dp spinner inside 16dp padding; the other
 * keeps the indicator's default size inside 48dp padding. Because they capture nothing, each is
 * stored once as an object field and reused.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor

/**
 * ComposableSingletons for AnnouncementsList.
 * These hold the list's composable lambdas that capture nothing, so each is created once.
 */
public object `ComposableSingletons$AnnouncementsListKt` {
  /* - Loading spinner, 24dp, inside 16dp padding  */
  internal val `lambda$1590467956`: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Box(
        		androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp),
    			contentAlignment = androidx.compose.ui.Alignment.Center,
    		) {
      		// The fixed 24dp size overrides the default, so the row is 24 + 2 × 16 = 56dp tall.
      		androidx.compose.material3.CircularProgressIndicator(
      			Modifier.size(24.dp),
    			color = com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor.dwellNewPink.toColor(),
      		)
      	}
  }

  /* - Loading spinner, default size, inside 48dp padding  */
  internal val `lambda$2135746653`: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Box(
        		androidx.compose.ui.Modifier.fillMaxWidth().padding(48.dp),
    			contentAlignment = androidx.compose.ui.Alignment.Center,
    		) {
      		// Without a size modifier the indicator keeps its default size, and the 48dp padding
      		// on every side adds 96dp to the row's height.
      		androidx.compose.material3.CircularProgressIndicator(
      			color = com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor.dwellNewPink.toColor(),
      		)
      	}
  }
}
