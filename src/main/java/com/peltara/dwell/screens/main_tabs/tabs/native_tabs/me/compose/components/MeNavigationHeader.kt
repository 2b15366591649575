/*
 * Draws the top bar of the Me screen: a settings button at the start, the title, and at the end an
 * optional popup-message button followed by the announcements bell. SpaceBetween places the title
 * midway between the two side groups, not necessarily at the screen centre, so showing the popup
 * button shifts the title. The bell is wrapped in a dot badge from meNavigationBadgeLambda only
 * when showAnnouncementBadge is true. The other icon lambdas at the end are standalone icon slots
 * with their own drawables and sizes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.data.models.remote.popup.LinkActionType
import com.peltara.dwell.data.models.remote.popup.PlacementType
import com.peltara.dwell.models.domain.PopupImage
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge

/**
 * All three callbacks default to no-ops and popupMessage defaults to null, so the minimal call
 * needs only a title.
 */
@Composable
fun MeNavigationHeader(
    modifier: Modifier = Modifier,
    title: String,
    popupMessage: PopupMessageDomainModel? = null,
    showAnnouncementBadge: Boolean = false,
    onSettingsClick: () -> Unit = {},
    onAnnouncementsClick: () -> Unit = {},
    onPopupMessageClick: () -> Unit = {}
) {
    // statusBarsPadding comes after background, so the background also fills the status bar area
    // while the buttons sit below it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor())
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side - Settings button
        IconButton(
            onClick = onSettingsClick,
            modifier = Modifier
                .padding(start = 2.dp, bottom = 2.dp)
                .size(48.dp)
        ) {
            // A 26dp icon inside a 48dp button keeps the touch target at 48dp.
            Icon(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = "Settings",
                tint = DwellColor.secondaryTint.toColor(),
                modifier = Modifier.size(26.dp)
            )
        }

        // Center - Title
        Text(
            text = title,
            color = DwellColor.label.toColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        // Right side - Popup message + Announcements buttons
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Popup message button
            popupMessage?.let {
                // The popup button exists only for a non-null message, and its icon comes from
                // that message's iconResId rather than from a fixed drawable.
                IconButton(onClick = onPopupMessageClick) {
                    Icon(
                        painter = painterResource(it.iconResId),
                        contentDescription = "Popup Message",
                        modifier = Modifier.size(22.dp),
                        tint = DwellColor.dwellNewPink.toColor()
                    )
                }
            }

            // Announcements button
            IconButton(onClick = onAnnouncementsClick) {
                // BadgedBox with a content-less Badge draws only a small dot badge,
                // with no count. This branch and the plain Icon below must keep the same painter,
                // size, tint and description, so toggling the badge changes nothing but the dot.
                if (showAnnouncementBadge) {
                    BadgedBox(
                        badge = meNavigationBadgeLambda,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_bell_outline),
                                contentDescription = "Announcements",
                                modifier = Modifier.size(22.dp),
                                tint = DwellColor.secondaryTint.toColor()
                            )
                        }
                    )
                } else {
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
}

/**
 * Badge on and no popup message, so only the dotted bell appears on the right.
 */
@Preview(showBackground = true)
@Composable
private fun MeNavigationHeaderPreview() {
    MeNavigationHeader(
        title = "Me",
        showAnnouncementBadge = true,
        onSettingsClick = {},
        onAnnouncementsClick = {},
        onPopupMessageClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun MeNavigationHeaderWithPopupPreview() {
    // Supplies a full popup message, so the popup button appears next to a bell without a badge.
    MeNavigationHeader(
        title = "Me",
        popupMessage = PopupMessageDomainModel(
            slug = "welcome-message",
            placement = PlacementType.RootViewsNavBar,
            name = "Welcome Message",
            pageTitle = "Welcome to Lumen",
            heading = "Welcome to Lumen",
            message = "We're glad you're here! Explore and enjoy our curated audio content.",
            materialSymbolName = "info",
            sfSymbolName = "info.circle",
            linkAction = LinkActionType.OpenUrl,
            linkText = "Learn More",
            linkUrl = "lumen://welcome-info.example",
            image = PopupImage(blurhash = "", primaryColor = "#FFFFFF", null, null)
        ),
        showAnnouncementBadge = false,
        onSettingsClick = {},
        onAnnouncementsClick = {},
        onPopupMessageClick = {}
    )
}

/**
 * Popup message icon
 */
 val meNavigationPopupInfoLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_info),
        contentDescription = "Popup Message",
        modifier = Modifier.size(24.dp),
        tint = DwellColor.dwellNewPink.toColor()
    )
}

/**
 * Settings icon
 */
 val meNavigationSettingsLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_header_settings),
        contentDescription = "Settings",
        modifier = Modifier.size(44.dp),
        tint = DwellColor.label.toColor()
    )
}

/**
 * Announcements bell
 */
 val meNavigationAnnouncementsLambda: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_bell_outline),
        contentDescription = "Announcements",
        modifier = Modifier.size(22.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Badge dot (8.dp, no content)
 */
 val meNavigationBadgeLambda: @Composable BoxScope.() -> Unit = {
    Badge(
        modifier = Modifier.size(8.dp),
        containerColor = DwellColor.dwellNewPink.toColor()
    )
}
