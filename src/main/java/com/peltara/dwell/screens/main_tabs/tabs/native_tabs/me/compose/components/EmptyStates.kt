/*
 * Renders full-screen placeholder content for empty collections on the Me tab. One generic
 * composable lays out an optional icon, a centered message and an optional filled button on the
 * app background. Four wrappers feed it a localized message from string resources and a fixed
 * icon, and only the favorites wrapper passes a button title and click handler. Each wrapper
 * forwards its modifier so callers control placement. Two previews render the generic view with
 * literal text, one without a button and one with it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Generic empty state view — shared building block for all collection empty states.
 *
 * Displays an optional icon above a message, with an optional Pink CTA button.
 * Uses the Heebo font family.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    message: String,
    icon: ImageVector? = null,
    actionTitle: String? = null,
    onActionClick: (() -> Unit)? = null
) {
    // The caller's modifier is applied first, then fillMaxSize, background and 32dp padding, so
    // the background covers the whole area while the content is inset by the padding.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // The Column is centered in the Box and centers its children horizontally, so a long
        // message wraps around the middle of the screen.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon
            if (icon != null) {
                // A null contentDescription marks the icon as decorative, leaving the message text
                // to carry the meaning for accessibility services.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = DwellColor.secondaryLabel.toColor()
                )
                // The 16dp gap is inside the icon check, so without an icon the message has no
                // leading space.
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Message
            Text(
                text = message,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )

            // Optional action button
            if (actionTitle != null && onActionClick != null) {
                // The button renders only when both the title and the handler are non-null.
                // Passing just one of them omits the button and this 24dp spacer entirely.
                Spacer(modifier = Modifier.height(24.dp))
                // The container color comes from the theme pink while the content color is fixed
                // to white, so the label color does not follow theme changes.
                Button(
                    onClick = onActionClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DwellColor.dwellNewPink.toColor(),
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The label sets no color of its own, so it takes the button's white
                    // contentColor.
                    Text(
                        text = actionTitle,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                        fontFamily = heeboFamily()
                    )
                }
            }
        }
    }
}

// MARK: - Specialized empty states

/**
 * Recents tab empty state — history icon, no call-to-action.
 */
@Composable
fun RecentsEmptyState(modifier: Modifier = Modifier) {
    // stringResource resolves the message during composition, so the text follows the current
    // locale configuration.
    EmptyStateView(
        modifier = modifier,
        message = stringResource(id = com.peltara.dwell.R.string.msg_empty_recents),
        icon = Icons.Outlined.History
    )
}

/**
 * Downloads tab empty state — cloud download icon, no call-to-action.
 */
@Composable
fun DownloadsEmptyState(modifier: Modifier = Modifier) {
    // This uses the same layout as the recents state; only the message and the icon differ, and no
    // action is passed.
    EmptyStateView(
        modifier = modifier,
        message = stringResource(id = com.peltara.dwell.R.string.msg_empty_downloads),
        icon = Icons.Outlined.CloudDownload
    )
}

/**
 * Listen Again tab empty state — history icon, no call-to-action.
 */
@Composable
fun ListenAgainEmptyState(modifier: Modifier = Modifier) {
    // This shares the History icon with RecentsEmptyState, so the two states look alike and differ
    // only in their message text.
    EmptyStateView(
        modifier = modifier,
        message = stringResource(id = com.peltara.dwell.R.string.msg_empty_listen_again),
        icon = Icons.Outlined.History
    )
}

/**
 * Favorites tab empty state — heart icon with "Explore Dwell" CTA button.
 *
 * @param onExploreClick Called when the user taps the "Explore Dwell" button.
 */
@Composable
fun FavoritesEmptyState(
    modifier: Modifier = Modifier,
    onExploreClick: () -> Unit = {}
) {
    // onExploreClick defaults to an empty lambda, which is non-null, so the Explore button is
    // always shown. When a caller supplies no handler, tapping the button does nothing.
    EmptyStateView(
        modifier = modifier,
        message = stringResource(id = com.peltara.dwell.R.string.msg_empty_favorites),
        icon = Icons.Outlined.FavoriteBorder,
        actionTitle = stringResource(id = com.peltara.dwell.R.string.action_explore_dwell),
        onActionClick = onExploreClick
    )
}

// ─── Previews ───

@Preview
@Composable
private fun EmptyStateNoActionPreview() {
    // Preview — renders with static empty-state content
    EmptyStateView(
        message = "No recent listens yet.",
        icon = Icons.Outlined.History
    )
}

/**
 * This preview exercises the button branch by setting both actionTitle and onActionClick. Its
 * message contains a newline to show two-line centered text.
 */
@Preview
@Composable
private fun EmptyStateViewPreview() {
    // Preview — renders with static empty-state content
    EmptyStateView(
        message = "No favorites yet.\nTap the heart icon on any content to add it here.",
        icon = Icons.Outlined.FavoriteBorder,
        actionTitle = "Explore Dwell",
        onActionClick = {}
    )
}
