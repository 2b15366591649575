/*
 * Renders one row of a container's item list: a 48dp artwork card, a one-line title with an
 * optional subtitle, and a trailing icon button, all over the theme background, with tap and
 * long-press handled on the whole row. The lock state comes from UserState for the model's inner
 * item and is recomputed when the subscription state read at the top changes. That flag picks the
 * trailing button: a lock icon routed to onClick, or a more-options icon routed to onMenuClick.
 * The icon lambdas at the end supply the button contents, and the preview draws a static
 * approximation without a model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.peltara.dwell.R

/**
 * onMenuClick defaults to onLongClick, so a caller that passes only onLongClick gets the same
 * action from the more button and from long-pressing the row; PaginatedContainerList passes just
 * onClick and onLongClick and so relies on this default.
 */
@Composable
fun ContainerListItemCell(
    modifier: Modifier = Modifier,
    model: ContainerItemDataModel,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onMenuClick: () -> Unit = onLongClick
) {
    // Reading the value here during composition subscribes this cell to subscription changes.
    // Using it as a remember key below forces the lock flag to be recomputed when the subscription
    // state flips.
    val subscribed = UserState.subscriptionState.value
    // A model whose item is null counts as not locked, so such a row always shows the more-options
    // button; otherwise the flag is the negation of UserState.isUnLocked for that item.
    val isLocked = remember(model, subscribed) { model.item?.let { UserState.isUnLocked(it).not() } ?: false }
    // Cached per colour string. An empty string yields null without parsing, and a string that
    // Color.parseColor rejects throws inside runCatching and also yields null. For example,
    // "#1A2B3C" becomes an opaque colour, while "abc" falls back to the default.
    val parsedColor = remember(model.primaryColor) {
        runCatching {
            model.primaryColor.takeIf { it.isNotEmpty() }?.let { androidx.compose.ui.graphics.Color(Color.parseColor(it)) }
        }.getOrNull()
    }
    // The fallback colour fills the card whenever the model has no usable primary colour.
    val containerColor = parsedColor ?: toColor(DwellColor.groupedCellBackground)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor())
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The end padding is only 4dp because the trailing IconButton adds its own 8dp end
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.height(48.dp),
                contentAlignment = Alignment.Center
            ) {
                // The card colour sits behind the artwork, so it is visible while the image loads
                // or if loading fails.
                Card(
                    modifier = Modifier.height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = containerColor),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // Crop fills the whole 48dp square and trims artwork that is not square;
                    // DiskCacheStrategy.ALL keeps both the source and the transformed image in
                    // Glide's disk cache.
                    GlideImage(
                        imageModel = {model.artwork  },
                        modifier = Modifier.size(48.dp),
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        ),
                        requestOptions = {
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Weight 1f gives the text column all the width left after the artwork and the button,
            // so long titles ellipsize instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.title,
                    color = toColor(DwellColor.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // An empty subtitle draws nothing, so the title alone is centred vertically by the
                // row.
                if (model.subTitle.isNotEmpty()) {
                    Text(
                        text = model.subTitle,
                        color = toColor(DwellColor.secondaryLabel),
                        fontSize = 12.sp,
                        fontFamily = heeboFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // A locked item's button calls the same onClick as tapping the row, so unlocking goes
            // through whatever the row tap does.
            if (isLocked) {
                IconButton(
                    onClick = onClick, modifier = Modifier
                        .padding(
                            end = 8.dp
                        )
                        .size(48.dp)
                ) {
                    containerListLockedIconLambda()
                }
            } else {
                // Only unlocked rows, or rows with no inner item, expose the menu action here.
                IconButton(
                    onClick = onMenuClick, modifier = Modifier
                        .padding(
                            end = 8.dp
                        )
                        .size(48.dp)
                ) {
                    containerListMoreIconLambda()
                }
            }
        }
        // PaginatedContainerList passes false for the last loaded row, so the list ends without a
        // trailing line.
        if (showDivider) {
            HorizontalDivider(thickness = 1.dp, color = toColor(DwellColor.tableViewSeparator))
        }
    }
}

/**
 * The preview renders a hand-built row with an empty 56dp card and fixed sample text, so it does
 * not exercise the lock or colour logic of the real cell.
 */
@Preview(showBackground = true)
@Composable
private fun ContainerListItemCellPreview() {
    Box(modifier = Modifier.fillMaxWidth().background(DwellColor.background.toColor())) {
        Row(
            modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Card(modifier = Modifier.height(56.dp), shape = RoundedCornerShape(8.dp), content = containerListEmptyColumnLambda)
            Spacer(modifier = Modifier.height(12.dp))
            Column {
                Text(text = "Sample Title", color = toColor(DwellColor.label))
                Text(text = "Sample Subtitle", color = toColor(DwellColor.secondaryLabel))
            }
        }
    }
}

/**
 * Locked icon (star) shown for items that can be unlocked by tapping.
 */
 val containerListLockedIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.star_icon),
        contentDescription = "Locked - tap to unlock",
        modifier = Modifier.size(24.dp),
        tint = androidx.compose.ui.graphics.Color.Unspecified  // Use icon's original colors
    )
}

/**
 * More options icon - flat design
 */
 val containerListMoreIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_more_horiz_32dp),
        contentDescription = "More options",
        modifier = Modifier.size(32.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Empty column content.
 */
 val containerListEmptyColumnLambda: @Composable ColumnScope.() -> Unit = {}
