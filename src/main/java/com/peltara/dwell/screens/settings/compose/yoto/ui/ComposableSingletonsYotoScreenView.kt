/*
 * Supplies two fixed LazyItemScope composables for a list of series: a header above the series and
 * an empty-state message. Both are full-width, centered Text items in W600 weight, drawn in
 * DwellColor's primary interface text color. Their wording comes from string resources, so it
 * follows the app's localized strings. They differ only in the string, the font size (17 sp for
 * the header, 15 sp for the empty message) and the padding.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The header's bottom padding is 14.dp against 40.dp on top, so it sits close to the series that
 * follow it. The empty message keeps 40.dp above and below, so it stands apart in the list.
 */
object ComposableSingletonsYotoScreenViewKt {

   // List item shown when no series are available.
   internal val emptyItem: @Composable LazyItemScope.() -> Unit = {
      Text(
         text = stringResource(R.string.no_available_series_at_this_time),
         modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 40.dp),
         color = DwellColor.interfacePrimaryTextColor.toColor(),
         fontSize = 15.sp,
         fontWeight = FontWeight.W600,
         textAlign = TextAlign.Center
      )
   }

   // Header item above the list of available series.
   internal val headerItem: @Composable LazyItemScope.() -> Unit = {
      Text(
         text = stringResource(R.string.currently_available_for_yoto),
         modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 14.dp),
         color = DwellColor.interfacePrimaryTextColor.toColor(),
         fontSize = 17.sp,
         fontWeight = FontWeight.W600,
         textAlign = TextAlign.Center
      )
   }
}
