/*
 * Renders a home section with a clickable "Up Next" header and a horizontally scrolling row of
 * up-next cards, plus a tip popover about the section. A stored preference flag decides whether a
 * pulsing info button appears beside the header. Tapping the button raises a local flag, but the
 * popover opens only once the button has reported its window bounds as an anchor. Dismissing the
 * popover hides it, removes the button and writes the flag back to preferences so the button stays
 * gone. A card shows an info badge when its tip kind is in the caller's pending set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipKind
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.contentTipKind
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

// Persisted so the header info button is only shown until the user has
// dismissed the section tip once.
private const val UP_NEXT_HEADER_TIP_PREF_KEY = "section_header_tip_shown_up_next"

@Composable
fun UpNextHomeSection(
    items: List<UpNextDataModel>,
    callbacks: AppPageComposeCallbacks,
    utils: PreferenceUtils,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier,
    pendingTipKinds: Set<ContentTipKind> = emptySet(),
) {
    // Filled by the info button's onBoundsChanged callback and null until that button reports its
    // bounds, so the popover never opens without an anchor.
    var headerInfoAnchor by remember { mutableStateOf<Rect?>(null) }
    var showHeaderInfoTooltip by remember { mutableStateOf(false) }
    // Read from preferences only when this state is first remembered; afterwards onDismiss changes
    // both this value and the stored one, which keeps them in step.
    var tipHasBeenShown by remember {
        mutableStateOf(utils.getBoolean(UP_NEXT_HEADER_TIP_PREF_KEY, false))
    }

    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Uses the same format as the LazyRow item key, for example type value "a" and id "7" give
    // "a_7". An empty list gives null, so the effect below does nothing.
    val firstItemKey = items.firstOrNull()?.let { it.contentIdentifier().type.value + "_" + it.contentIdentifier().id }
    // When a different item moves to the front, the key changes and the effect restarts, scrolling
    // back to index 0 so the new first card is visible. Changes further down the list keep the
    // same key and leave the scroll position as it is.
    androidx.compose.runtime.LaunchedEffect(firstItemKey) {
        if (firstItemKey != null) listState.scrollToItem(0)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row holds the clickable "Up Next" label and the info-tip button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.clickable(onClick = onHeaderClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.up_next),
                    color = DwellColor.label.toColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )

                androidx.compose.material3.Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = DwellColor.label.toColor()
                )
            }
            // The fixed 44dp box keeps the header row at the same height whether or not the button
            // is drawn, so the cards don't move up after the tip is dismissed.
            Box(Modifier.size(44.dp)) {
                if (!tipHasBeenShown) {
                    PulsatingInfoButton(
                        contentDescription = stringResource(R.string.up_next_section_tip_info_content_description),
                        onClick = { showHeaderInfoTooltip = true },
                        onBoundsChanged = { headerInfoAnchor = it },
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Compose requires these keys to be unique, so two items with the same type and id
            // would make the row fail.
            items(items, key = { it.contentIdentifier().type.value + "_" + it.contentIdentifier().id }) { item ->
                val kind = item.contentTipKind()
                // An item whose contentTipKind is null never gets a badge, even when
                // pendingTipKinds is not empty.
                UpNextHomeCard(
                    item,
                    callbacks,
                    showInfoBadge = kind != null && pendingTipKinds.contains(kind),
                )
            }
        }

        // Copying the delegated state into a local val lets the null check below smart-cast it to
        // a non-null Rect.
        val tipAnchor = headerInfoAnchor
        if (showHeaderInfoTooltip && tipAnchor != null) {
            // The body text depends on DwellUpgradeManager.isNewUserForTips as read during this
            // composition, so new and existing users see different wording.
            SectionHeaderTipPopover(
                anchorBoundsInWindow = tipAnchor,
                iconRes = R.drawable.arrow_in_circle,
                title = stringResource(R.string.up_next_section_tip_title),
                body = stringResource(
                    if (DwellUpgradeManager.isNewUserForTips) {
                        R.string.up_next_section_tip_body_new
                    } else {
                        R.string.up_next_section_tip_body_existing
                    }
                ),
                onDismiss = {
                    showHeaderInfoTooltip = false
                    tipHasBeenShown = true
                    utils.savePreferences(UP_NEXT_HEADER_TIP_PREF_KEY, true)
                },
            )
        }
    }
}
