package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.runtime.Composable

import com.peltara.dwell.utils.compose.toColor

/**
 * ComposableSingletons for AnnouncementsHeader.
 * These hold the header's composable lambdas that capture nothing, so each is created once.
 */
public object `ComposableSingletons$AnnouncementsHeaderKt` {
  /* - Back Arrow - secondary tint  */
  internal val `lambda$720817482`: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        	androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBackIos,
    	contentDescription = 		androidx.compose.ui.res.stringResource(com.peltara.dwell.R.string.action_back),
    	tint = com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor.secondaryTint.toColor()
      )
  }

  /* - Settings Icon  */
  internal val `lambda$-79316685`: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        	androidx.compose.ui.res.painterResource(com.peltara.dwell.R.drawable.ic_player_settings),
    	contentDescription = 		androidx.compose.ui.res.stringResource(com.peltara.dwell.R.string.settings_announcement),
    	tint = com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor.secondaryTint.toColor()
      )
  }
}
