/*
 * Draws a badge in the top-end corner of a content item. If the user may access the item, it shows
 * the item's formatted duration; otherwise it shows a clickable star icon. Access is looked up
 * through UserState, and preview tooling skips that lookup.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.prettyDuration

@Composable
fun DurationLockOverlay(
    item: AppPageSectionItemEntity,
    modifier: Modifier = Modifier,
    onLockClick: () -> Unit = {},
) {
    val inspectionMode = LocalInspectionMode.current

    // Previews always show the unlocked state
    val isUnLocked = remember(item) {
        // Because remember is keyed on item, the access check runs again only when item changes or
        // the composable re-enters composition. A change inside UserState alone leaves the cached
        // result stale.
        if (!inspectionMode) {
            UserState.isUnLocked(item)
        } else {
            true
        }
    }

    Box(
        modifier = modifier
    ) {
        if (isUnLocked) {
            // A duration of zero or less draws nothing, which leaves an empty Box for an unlocked
            // item.
            if (item.duration > 0) {
                // The first padding sets the badge's 4dp margin from the corner. The second pads
                // the text inside the translucent rounded background.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.25f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp),
                    text = prettyDuration(item.duration),
                    fontSize = 12.sp,
                    color = Color.White,
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
            }
        } else {
            // Color.Unspecified keeps the drawable's own colours. Only this 20dp icon receives
            // onLockClick, not the whole overlay.
            Icon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(20.dp)
                    .clickable(onClick = onLockClick),
                tint = Color.Unspecified,
                painter = painterResource(R.drawable.star_icon),
                contentDescription = "Locked content"
            )
        }
    }
}
