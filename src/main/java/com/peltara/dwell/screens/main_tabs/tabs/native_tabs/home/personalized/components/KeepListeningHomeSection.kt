/*
 * Renders a home section that pairs a header with a horizontal row of recent-listen tiles, or with
 * a single empty-state tile when the list is empty. A one-time tip runs through three pieces of
 * remembered state. The info button reports its window bounds, and tapping it opens a popover
 * anchored to those bounds. Dismissing the popover hides the button and stores a preference flag,
 * so the button stays hidden the next time the section is composed. Taps, long presses, "see all"
 * and empty-state clicks are passed up through the callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model.KeepListeningTileUiModel

/**
 * "Keep listening" row: a section header with a one-time tip, followed by a horizontal list of
 * recent listens. Shows a single entry-point empty state tile when there are no items.
 */
@Composable
fun KeepListeningHomeSection(
    modifier: Modifier = Modifier,
    list: List<KeepListeningTileUiModel>,
    utils: PreferenceUtils,
    onItemClick: (KeepListeningTileUiModel) -> Unit,
    onItemLongPress: (KeepListeningTileUiModel) -> Unit,
    onSeeAllClick: () -> Unit,
    onEmptyStateClick: () -> Unit = {},
) {
    // Stays null until the info button reports its bounds, and the popover cannot be placed
    // without them.
    var infoButtonRect by remember { mutableStateOf<Rect?>(null) }
    var showTipPopover by remember { mutableStateOf(false) }
    // Seeded from the stored preference only when first remembered, so storage is not read again
    // while this state lives. Dismissal updates both this state and the preference to keep them in
    // step.
    var hasInfoBeenTapped by remember {
        mutableStateOf(utils.getBoolean(KEEP_LISTENING_TIP_PREF_KEY, false))
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PersonalizedSectionHeader(
            title = stringResource(R.string.title_recent_listens),
            onClick = onSeeAllClick,
            infoButton = {
                // The tip button disappears once the tip has been dismissed.
                if (!hasInfoBeenTapped) {
                    PulsatingInfoButton(
                        contentDescription = stringResource(
                            R.string.keep_listening_section_tip_info_content_description
                        ),
                        onClick = { showTipPopover = true },
                        onBoundsChanged = { infoButtonRect = it }
                    )
                }
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (list.isEmpty()) {
                // Single "keep listening" entry-point tile when there are no recent listens.
                item(key = "keep_listening_empty") {
                    KeepListeningEmptyState(onClick = onEmptyStateClick)
                }
            } else {
                // Each key joins sourceObjectType and id, so items of different types that share
                // an id stay distinct. For example, id 7 under types A and B gives "A_7" and
                // "B_7". LazyRow rejects duplicate keys, so every type and id pair must be unique
                // in the list.
                items(
                    count = list.size,
                    key = { idx -> "${list[idx].sourceObjectType}_${list[idx].id}" },
                ) { idx ->
                    val item = list[idx]
                    KeepListeningSquareTile(
                        model = item,
                        onClick = { onItemClick(item) },
                        onLongPress = { onItemLongPress(item) },
                    )
                }
            }
        }

        // Copied into a local because a delegated var cannot be smart-cast after the null check.
        val tipRect = infoButtonRect
        // The popover needs both a tap and known bounds. If the button has not yet reported its
        // bounds, a tap shows nothing.
        if (showTipPopover && tipRect != null) {
            // The body text is chosen by DwellUpgradeManager.isNewUserForTips each time this
            // recomposes.
            SectionHeaderTipPopover(
                title = stringResource(R.string.keep_listening_section_tip_title),
                body = stringResource(
                    if (DwellUpgradeManager.isNewUserForTips)
                        R.string.keep_listening_section_tip_body_new
                    else
                        R.string.keep_listening_section_tip_body_existing
                ),
                anchorBoundsInWindow = tipRect,
                iconRes = R.drawable.keep_listening,
                onDismiss = {
                    showTipPopover = false
                    hasInfoBeenTapped = true
                    utils.savePreferences(KEEP_LISTENING_TIP_PREF_KEY, true)
                }
            )
        }
    }
}

/**
 * The same key is used for the first read and for the write on dismissal. Renaming it would make
 * the tip return for users who already dismissed it.
 */
private const val KEEP_LISTENING_TIP_PREF_KEY = "section_header_tip_shown_keep_listening"
