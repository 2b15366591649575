/*
 * Draws a fixed-height, transparent top bar whose colours come from a ShowCaseBackground. The bar
 * has a back icon button on the left and a one-line title that fills the middle. On the right it
 * shows an optional action, either as a text label or as a "more" icon, or else a 48dp spacer when
 * there is no action. The bar pads itself below the status bar unless the caller says it sits in a
 * scaffold.
 */
package com.peltara.dwell.screens.custom_views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.onboarding.paywall.view.ActionIcon

/**
 * Content height of the bar. Any status-bar inset is added on top of this, so a 24dp inset gives
 * an 88dp bar.
 */
val TOPBAR_HEIGHT: Dp = 64.dp

@Composable
fun NavHeader(
    title: String,
    background: ShowCaseBackground,
    onBackClick: () -> Unit,
    onActionClick: (() -> Unit)? = null,
    actionBtnContentDescription: String? = "Close",
    placedInScaffold: Boolean = false,
    actionIsText: Boolean = false,
) {

    // In scaffold mode no inset padding is added, so the bar is exactly TOPBAR_HEIGHT. Otherwise
    // the inset padding comes before height in the chain, so it sits above the 64dp row instead of
    // shrinking it.
    val barModifier = if (placedInScaffold) {
        Modifier
            .height(TOPBAR_HEIGHT)
            .fillMaxWidth()
            .background(color = Color.Transparent)
    } else {
        Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(TOPBAR_HEIGHT)
            .fillMaxWidth()
            .background(color = Color.Transparent)
    }

    Row(
        modifier = barModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button with a 48x48dp touch target
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(48.dp)
        ) {
            // Uses the same textColor as the title so the icon and the text match on every
            // background.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = background.textColor
            )
        }

        // Title takes all remaining space and is centered within it
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            color = background.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Optional action button, shown as text or as an icon
        if (onActionClick != null) {
            // The 48dp height matches the back button's touch target. wrapContentWidth lets a text
            // label size the box to fit.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .height(48.dp)
                    .wrapContentWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // A text action needs a non-null label. If actionIsText is true but the
                // description is null, the icon branch is used. With the defaults, the label reads
                // "Close".
                if (actionIsText && actionBtnContentDescription != null) {
                    Text(
                        text = actionBtnContentDescription,
                        modifier = Modifier.clickable { onActionClick() },
                        color = background.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    // The icon is always MoreHoriz whatever the description says. Here
                    // onActionClick is smart-cast to non-null by the enclosing check, so the
                    // lambda can call it directly.
                    ActionIcon(
                        { onActionClick() },
                        icon = Icons.Default.MoreHoriz,
                        iconColor = background.textColor,
                        buttonColor = background.buttonsBackgroundColor,
                        contentDescription = actionBtnContentDescription
                    )
                }
            }
        } else {
            // Spacer to balance the back button width so the title stays centered
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}
