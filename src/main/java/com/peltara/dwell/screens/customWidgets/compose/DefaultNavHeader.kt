/*
 * Draws a transparent, center-aligned top app bar whose title and icons are tinted with the text
 * color of the given ShowCaseBackground. The showBackAction flag picks the layout. When it is
 * true, the left slot holds a back button and the right slot stays empty. When it is false, the
 * left slot holds a settings button and the right slot holds up to two more buttons, each gated by
 * its own flag. Each button passes its click straight to the matching callback, so the caller owns
 * all navigation and state.
 */
package com.peltara.dwell.screens.customWidgets.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground

@Composable
fun DefaultNavHeader(
    title: String,
    showBackAction: Boolean,
    showAnnouncementAction: Boolean,
    showPopUpMessageAction: Boolean,
    background: ShowCaseBackground,
    onSettingsClick: () -> Unit,
    onBackClick: () -> Unit,
    onAnnouncementsClick: () -> Unit,
    onPopUpMessageClick: () -> Unit,
) {
    Box {
        // The container color is transparent, so whatever the caller draws behind the header shows
        // through. background.textColor is the only value taken from the background, and it tints
        // the title and both left-slot icons.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    color = background.textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            },
            navigationIcon = {
                if (showBackAction) {
                    // The 48dp button gives a full touch target around a 24dp icon. The 2dp start
                    // and bottom padding matches the settings button, so switching modes does not
                    // shift the left slot.
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier
                            .padding(start = 2.dp, bottom = 2.dp)
                            .size(48.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_action_bar_back),
                            contentDescription = "Back",
                            modifier = Modifier.size(24.dp),
                            tint = background.textColor
                        )
                    }
                } else {
                    IconButton(
                        onClick = onSettingsClick,
                        modifier = Modifier
                            .padding(start = 2.dp, bottom = 2.dp)
                            .size(48.dp)
                    ) {
                        // The settings icon is drawn at 44dp, nearly filling its 48dp button,
                        // while the back icon is only 24dp.
                        Icon(
                            painter = painterResource(R.drawable.ic_header_settings),
                            contentDescription = "Settings",
                            modifier = Modifier.size(44.dp),
                            tint = background.textColor
                        )
                    }
                }
            },
            actions = {
                if (!showBackAction) {
                    // The row is built only when the back action is hidden. On back-mode screens
                    // the announcement and pop-up buttons never appear, even if their flags are
                    // true.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each right-side button is independent. For example, announcement true
                        // and pop-up false gives a single 48dp button in the row.
                        if (showAnnouncementAction) {
                            // The padding mirrors the left-slot buttons: 2dp on the end instead of
                            // the start, plus 2dp on the bottom.
                            IconButton(
                                onClick = onAnnouncementsClick,
                                modifier = Modifier
                                    .padding(end = 2.dp, bottom = 2.dp)
                                    .size(48.dp)
                            ) {
                            }
                        }
                        // This button is placed after the announcement button, so when both flags
                        // are true it sits on the far right.
                        if (showPopUpMessageAction) {
                            IconButton(
                                onClick = onPopUpMessageClick,
                                modifier = Modifier
                                    .padding(end = 2.dp, bottom = 2.dp)
                                    .size(48.dp)
                            ) {
                            }
                        }
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }
}

/**
 * Previews settings mode with both right-side buttons shown.
 */
@Composable
@Preview
private fun DefaultNavHeaderPreview() {
    DefaultNavHeader(
        title = "Settings",
        showBackAction = false,
        showAnnouncementAction = true,
        showPopUpMessageAction = true,
        background = ShowCaseBackground.RegularBG,
        onSettingsClick = {},
        onBackClick = {},
        onAnnouncementsClick = {},
        onPopUpMessageClick = {}
    )
}

/**
 * Previews settings mode with only the announcement button on the right.
 */
@Composable
@Preview
private fun DefaultNavHeaderPreview2() {
    DefaultNavHeader(
        title = "Settings",
        showBackAction = false,
        showAnnouncementAction = true,
        showPopUpMessageAction = false,
        background = ShowCaseBackground.RegularBG,
        onSettingsClick = {},
        onBackClick = {},
        onAnnouncementsClick = {},
        onPopUpMessageClick = {}
    )
}

/**
 * Previews back mode. The announcement flag is true here but has no effect, because the actions
 * slot is skipped whenever showBackAction is true.
 */
@Composable
@Preview
private fun DefaultNavHeaderPreview3() {
    DefaultNavHeader(
        title = "Settings",
        showBackAction = true,
        showAnnouncementAction = true,
        showPopUpMessageAction = false,
        background = ShowCaseBackground.RegularBG,
        onSettingsClick = {},
        onBackClick = {},
        onAnnouncementsClick = {},
        onPopUpMessageClick = {}
    )
}
