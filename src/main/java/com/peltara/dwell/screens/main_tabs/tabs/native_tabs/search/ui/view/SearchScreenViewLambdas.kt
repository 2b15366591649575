/*
 * Top-level composable lambdas used as item content in the search screen's lazy list. Each takes a
 * LazyItemScope receiver, so it can be passed straight to a lazy list item. Each val is built
 * once, so the same instance is reused across recompositions. Colors come from DwellColor values
 * converted with toColor when the lambda composes. The welcome block hands its content to
 * PartialAppPage under the path native_search_welcome. Its error fallback returns a one-element
 * list holding a SectionData built from StaticDataHelper.exploreSection.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.PartialAppPage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.StaticDataHelper
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** Cached "Popular Searches" title. */
val searchPopularSearchesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Popular Searches",
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        color = DwellColor.label.toColor(),
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
    )
}

/** Cached horizontal divider in the search list. */
val searchPopularSearchesDivider: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 8.dp),
        color = DwellColor.tableViewSeparator.toColor(),
    )
}

/** Cached first-time search header with a centered title and message. */
val searchFirstTimeHeader: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 48.dp),
    ) {
        // CenterHorizontally centers the narrower text against the wider one within the column's
        // width, while TextAlign.Center centers the lines inside each Text.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The title uses the primary label color at weight W600, which sets it apart from the
            // secondary-label message below.
            Text(
                text = stringResource(R.string.title_search_first_time),
                color = DwellColor.label.toColor(),
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
            )
            // The header's height is 48 dp of padding above and below, plus the two texts and this
            // 8 dp gap.
            Spacer(modifier = Modifier.height(8.dp))
            // The message text is read from string resources during composition. No font weight is
            // set here, so the Text default applies.
            Text(
                text = stringResource(R.string.msg_search_first_time),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Cached partial-app-page block of welcome content shown in the scrollable
 * search region, built from [StaticDataHelper.exploreSection].
 */
val searchWelcomePage: @Composable LazyItemScope.() -> Unit = {
    PartialAppPage(
        path = "native_search_welcome",
        errorFallback = { listOf(SectionData(StaticDataHelper.exploreSection())) },
    )
}
