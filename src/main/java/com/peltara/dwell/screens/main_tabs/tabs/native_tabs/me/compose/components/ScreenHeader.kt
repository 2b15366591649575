/*
 * Provides a top bar laid out in a Box, so the navigation button, the title block and the trailing
 * actions are placed by alignment on top of one another rather than sharing the width.
 * navigationStyle selects both the icon and its spoken description. The subtitle switches the
 * title block between one and two lines, and caller actions fill the trailing row.
 * ModalScreenHeader and SimpleScreenHeader fix the navigation style for common cases, and the
 * lambdas at the end are ready-made icons and action rows.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import com.peltara.dwell.R

/**
 * Reusable screen header with title and navigation.
 * Fully customizable with actions and subtitle support.
 */
@Composable
fun ScreenHeader(
    modifier: Modifier = Modifier,
    title: String,
    navigationStyle: NavigationStyle = NavigationStyle.BACK_ARROW,
    onNavigationClick: () -> Unit,
    subtitle: String? = null,
    showMoreOptions: Boolean = false,
    onMoreOptionsClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The caller's modifier comes first, and background before statusBarsPadding lets the
    // background fill the status bar area above the bar's content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor())
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 8.dp)
    ) {
        // Navigation button (left)
        IconButton(
            onClick = onNavigationClick,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // Both when expressions are used as values, so Kotlin requires each to cover every
            // NavigationStyle; a new style needs a branch in each.
            Icon(
                imageVector = when (navigationStyle) {
                    NavigationStyle.BACK_ARROW -> Icons.AutoMirrored.Filled.ArrowBack
                    NavigationStyle.CLOSE -> Icons.Filled.Close
                },
                contentDescription = when (navigationStyle) {
                    NavigationStyle.BACK_ARROW -> "Back"
                    NavigationStyle.CLOSE -> "Close"
                },
                modifier = Modifier.size(24.dp),
                tint = DwellColor.label.toColor()
            )
        }

        // Title (center)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            // Any non-null subtitle, even an empty one, selects the two-line layout with a 16sp
            // title; only null gives the single 18sp title.
            if (subtitle != null) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // softWrap false with maxLines 1 keeps each line on one row, ellipsized when
                    // it is too long.
                    Text(
                        text = title,
                        color = DwellColor.label.toColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = heeboFamily(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    Text(
                        text = subtitle,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 12.sp,
                        fontFamily = heeboFamily(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            } else {
                Text(
                    text = title,
                    color = DwellColor.label.toColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }

        // Actions and more options (right)
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Custom actions first
            actions()
            
            if (showMoreOptions) {
                // More options button
                IconButton(
                    onClick = onMoreOptionsClick
                ) {
                }
            }
        }
    }
}

/**
 * Specialized header for modal screens
 */
@Composable
fun ModalScreenHeader(
    modifier: Modifier = Modifier,
    title: String,
    onCloseClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Uses the close icon with optional actions, while the subtitle and more-options settings keep
    // their defaults.
    ScreenHeader(
        title = title,
        onNavigationClick = onCloseClick,
        navigationStyle = NavigationStyle.CLOSE,
        modifier = modifier,
        actions = actions
    )
}

/**
 * Simple back navigation header
 */
@Composable
fun SimpleScreenHeader(
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: () -> Unit
) {
    // Back arrow only, with no actions and no subtitle.
    ScreenHeader(
        title = title,
        onNavigationClick = onBackClick,
        navigationStyle = NavigationStyle.BACK_ARROW,
        modifier = modifier
    )
}

// Preview
@Preview(showBackground = true)
@Composable
private fun ScreenHeaderBackPreview() {
    // Uses the default style, so this preview shows the back arrow.
    ScreenHeader(
        title = "Favorites",
        onNavigationClick = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenHeaderClosePreview() {
    ScreenHeader(
        title = "Queue",
        onNavigationClick = { },
        navigationStyle = NavigationStyle.CLOSE
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenHeaderWithActionsPreview() {
    // Shows a caller-supplied action in the trailing row with showMoreOptions off.
    ScreenHeader(
        title = "Downloads",
        onNavigationClick = { },
        showMoreOptions = false,
        onMoreOptionsClick = { },
        actions = {
            IconButton(onClick = { }) {
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = null
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenHeaderWithSubtitlePreview() {
    // Exercises the two-line title with showMoreOptions on.
    ScreenHeader(
        title = "My Playlist",
        subtitle = "12 tracks",
        onNavigationClick = { },
        showMoreOptions = true
    )
}

/**
 * An empty trailing slot, matching the default value of the actions parameter.
 */
val screenHeaderEmptyRowLambda: @Composable RowScope.() -> Unit = {}

/**
 * Refresh icon with content description
 */
 val screenHeaderRefreshIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = androidx.compose.ui.res.stringResource(R.string.downloads_refresh_all_title),
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Delete icon with content description
 */
 val screenHeaderDeleteIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = androidx.compose.ui.res.stringResource(R.string.downloads_remove_all_title),
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Action buttons
 */
 val screenHeaderActionsLambda: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}) { screenHeaderRefreshIconLambda() }
    IconButton(onClick = {}) { screenHeaderDeleteIconLambda() }
}

/**
 * Empty trailing
 */
 val screenHeaderEmptyLambda: @Composable RowScope.() -> Unit = {}

/**
 * More options icon
 */
 val screenHeaderMoreIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "More options",
        modifier = Modifier.size(24.dp),
        tint = DwellColor.label.toColor()
    )
}
