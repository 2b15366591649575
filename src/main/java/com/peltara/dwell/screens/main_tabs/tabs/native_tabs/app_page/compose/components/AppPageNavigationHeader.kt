package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * AppPageNavigation Header Composable
 *
 * This composable represents the navigation header for the app page
 * It displays a centered title text and a back button (or settings button for root screen)
 * on the left side.
 *
 * The right side shows the popup message and/or announcements buttons when present;
 * otherwise it holds an overflow action or a placeholder that keeps the title centered.
 *
 * @param title The text to be displayed in the header
 * @param isRoot Whether this is the root screen (shows settings button) or not (shows back button)
 * @param modifier A Modifier for styling and layout of the header
 * @param popupMessage Optional popup message to display
 * @param showAnnouncements Whether to show the announcements icon
 * @param showAnnouncementBadge Whether to display a badge on the announcements icon
 * @param onBackClick Lambda to be executed when the back navigation button is clicked
 * @param onSettingsClick Lambda to be executed when the settings button is clicked
 * @param onPopupMessageClick Lambda to be executed when the popup message button is clicked
 * @param onAnnouncementsClick Lambda to be executed when the announcements button is clicked
 * @param overflowAction Optional composable to show in the overflow section to balance the back button
 */

@Suppress("CognitiveComplexMethod")
@Composable
fun AppPageNavigationHeader(
    title: String,
    isRoot: Boolean,
    modifier: Modifier = Modifier,
    popupMessage: PopupMessageDomainModel? = null,
    showAnnouncements: Boolean = false,
    showAnnouncementBadge: Boolean = false,
    onBackClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onPopupMessageClick: () -> Unit = {},
    onAnnouncementsClick: () -> Unit = {},
    overflowAction: @Composable (() -> Unit)? = null,
) {
    // The order of the modifiers matters: the background is applied before statusBarsPadding, so
    // the header colour also fills the status bar area, and the 4dp and 8dp padding only affect
    // the content below it.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(DwellColor.background.toColor())
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button or settings button on the left
        IconButton(
            onClick = if (isRoot) onSettingsClick else onBackClick,
            modifier = Modifier
                .padding(start = 2.dp, bottom = 2.dp)
                .size(48.dp)
        ) {
            // isRoot selects both the icon and the click handler above, so a root screen never
            // calls onBackClick and a non-root screen never calls onSettingsClick.
            if (isRoot) {
                // The settings icon is drawn at 44dp inside the 48dp button, while the back icon
                // keeps the default Icon size. Both sit in the same 48dp slot, which is why the
                // right side reserves 48dp to match.
                Icon(
                    painter = painterResource(R.drawable.ic_header_settings),
                    contentDescription = "Settings",
                    modifier = Modifier.size(44.dp),
                    tint = DwellColor.label.toColor()
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_action_bar_back),
                    contentDescription =  "Back",
                    tint =  DwellColor.label.toColor(),
                )
            }
        }

        // Title - centered in the remaining space
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The title is limited to one line and ends with an ellipsis, so a long title cannot
            // push the side buttons out of view or make the header taller.
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                color = DwellColor.label.toColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Right side - show either popup message and/or announcements icons, or placeholder for balance
        if (popupMessage != null || showAnnouncements) {
            // When either icon is present this group takes its natural width, not 48dp, so the
            // title is centred only between the left button and these icons, not on the screen.
            // With both icons present the title shifts left.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Popup message button (shown first if present)
                popupMessage?.let { message ->
                    IconButton(
                        onClick = onPopupMessageClick,
                        modifier = Modifier
                    ) {
                        // message.iconResId is passed directly to painterResource, so it must be a
                        // valid drawable resource id, or the header fails while rendering.
                        Icon(
                            painter = painterResource(message.iconResId),
                            contentDescription = "Popup Message",
                            modifier = Modifier.size(24.dp),
                            tint = DwellColor.dwellNewPink.toColor()
                        )
                    }
                }

                // Announcements button (shown second if present)
                if (showAnnouncements) {
                    // With showAnnouncements true and no popup message, this is the only icon on
                    // the right side.
                    IconButton(
                        onClick = onAnnouncementsClick,
                        modifier = Modifier
                    ) {
                        if (showAnnouncementBadge) {
                            // The badge draws only when showAnnouncementBadge is true, and it is
                            // ignored entirely when showAnnouncements is false, because this whole
                            // button is skipped then.
                            BadgedBox(
                                badge = { Badge() },
                                content = {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_bell_outline),
                                        contentDescription = "Announcements",
                                        tint = DwellColor.label.toColor()
                                    )
                                },
                            )
                        }
                        else {
                            // Without a badge the bell is drawn at 22dp in the secondary tint; the
                            // badged variant below keeps the icon's default size and uses the
                            // primary tint, so the two states differ in size as well as colour.
                            Icon(
                                painter = painterResource(R.drawable.ic_bell_outline),
                                contentDescription = "Announcements",
                                modifier = Modifier.size(22.dp),
                                tint = DwellColor.secondaryTint.toColor()
                            )
                        }
                    }
                }
            }
        } else if (overflowAction != null) {
            // Show the overflow action composable to balance the back button
            Box(
                modifier = Modifier
                    .width(48.dp),
                contentAlignment = Alignment.Center
            ) {
                // The overflow action only shows when there is no popup message and announcements
                // are off. It is clipped to the same 48dp as the left button so the weighted title
                // stays centred.
                overflowAction()
            }
        } else {
            // Default empty placeholder for balance
            Spacer(modifier = Modifier.width(48.dp))
        }
    }
}


/**
 * This preview uses the defaults, so the right side falls back to the empty 48dp Spacer.
 */
@SchematicPreview
@androidx.compose.runtime.Composable
private fun AppPageNavigationHeaderRootPreview() =
    AppPageNavigationHeader(
        title = "Home",
        isRoot = true,
        onSettingsClick = {}
    )

@SchematicPreview
@androidx.compose.runtime.Composable
private fun AppPageNavigationHeaderNonRootPreview() =
    AppPageNavigationHeader(
        title = "Group Content",
        isRoot = false,
        onBackClick = {}
    )

/**
 * This preview covers the badged announcements branch on a root screen.
 */
@SchematicPreview
@androidx.compose.runtime.Composable
private fun AppPageNavigationHeaderWithAnnouncementsPreview() =
    AppPageNavigationHeader(
        title = "Explore",
        isRoot = true,
        onSettingsClick = {},
        showAnnouncements = true,
        showAnnouncementBadge = true,
        onAnnouncementsClick = {}
    )
