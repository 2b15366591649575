/*
 * Lays out one announcement's detail screen as a vertically scrolling, horizontally centered
 * column. The column holds the image, the title, the body text and then the action buttons,
 * separated by fixed spacers. Both button callbacks are passed straight through to
 * AnnouncementActionButtons, which calls them with the tapped button's info. The only state held
 * here is the scroll position.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.models.v4.announcment.AnnouncmentBtnInfo
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun AnnouncementDetailsContent(
    announcement: Announcement,
    onPrimaryAction: (AnnouncmentBtnInfo) -> Unit,
    onSecondaryAction: (AnnouncmentBtnInfo) -> Unit
) {
    // The remembered scroll offset survives recomposition, so updating the announcement does not
    // jump the view back to the top.
    val scrollState = rememberScrollState()

    // verticalScroll comes before padding in the chain, so the 16dp side padding is applied inside
    // the scrolling content rather than around the scroll container.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Announcement Image
        Spacer(modifier = Modifier.height(24.dp))
        // The large artwork is preferred. When imageUrl returns null for LARGE, the tile-sized URL
        // is used instead, and if both are null the image receives null.
        AnnouncementImage(
            imageUrl = announcement.images.imageUrl(
                ArtworkSize.LARGE) ?: announcement.images.imageUrl(
                ArtworkSize.TILE)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Title
        Text(
            text = announcement.title,
            modifier = Modifier.fillMaxWidth(),
            color = DwellColor.label.toColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = selfModernFamily(),
            textAlign = TextAlign.Center
        )

        // The body text is start-aligned, unlike the centered title. Its 24sp line height on 16sp
        // text gives 1.5 times line spacing for easier reading of longer text.
        Spacer(modifier = Modifier.height(16.dp))

        // Body Text
        Text(
            text = announcement.bodyText,
            modifier = Modifier.fillMaxWidth(),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 16.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )

        // When the announcement has neither a primary nor a secondary button, the buttons
        // composable emits nothing. The two 32dp spacers then stack into a single 64dp gap below
        // the body.
        Spacer(modifier = Modifier.height(32.dp))

        // Action Buttons
        AnnouncementActionButtons(
            primaryButton = announcement.primaryButton,
            secondaryButton = announcement.secondaryButton,
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction
        )

        // This trailing spacer lets the last button scroll clear of the bottom edge instead of
        // ending flush with it.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
