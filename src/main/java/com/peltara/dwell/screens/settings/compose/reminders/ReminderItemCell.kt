/*
 * Renders one reminder as a card row that joins its neighbours into a grouped list. Only the outer
 * corners of the first and last rows are rounded, and every row except the last draws a separator
 * below it. The row shows artwork, a title, and, when the reminder is active and not a suggestion,
 * its formatted time. That same condition also picks the trailing button: an options icon that
 * calls onOptionsClick, or an add icon that calls onAddClick. Tapping anywhere else on the card
 * calls onItemClick.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.utils.compose.ArtworkImage
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ReminderItemCell(
    item: ReminderListItem.ReminderItem,
    onItemClick: () -> Unit,
    onOptionsClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Corners follow the row's position. A row that is both first and last is rounded on all four
    // corners at 10dp. A first row is rounded only on top, a last row only at the bottom, and
    // middle rows stay square, so stacked cells read as one block.
    val shape = when {
        item.first && item.last -> RoundedCornerShape(10.dp)
        item.first -> RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        item.last -> RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
        else -> RoundedCornerShape(0.dp)
    }

    // Padding comes before clip, so both the clip and the click ripple cover the inset card rather
    // than the full width. The clip uses the same shape as the card, and zero elevation keeps
    // stacked rows flat against each other.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(shape)
            .clickable(onClick = onItemClick),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Artwork
                Card(
                    modifier = Modifier.size(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The nullable call passes null as the URL when the item has no trackInfo.
                    ArtworkImage(
                        item.trackInfo?.artworkUrl(ArtworkSize.TILE),
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // Content
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to two lines and ends in an ellipsis when longer, which
                    // keeps row heights bounded.
                    Text(
                        text = item.reminder.contentTitle,
                        color = DwellColor.label.toColor(),
                        fontSize = 16.sp,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The time line appears only for an active reminder that is not a suggestion.
                    // The same test is repeated for the button's action, icon and content
                    // description, so all four places must be changed together.
                    if (!item.isSuggestion && item.isActive) {
                        Text(
                            text = item.reminder.options.formatedTime(),
                            color = DwellColor.label.toColor(),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Options/Add button
                IconButton(
                    onClick = {
                        if (!item.isSuggestion && item.isActive) {
                            onOptionsClick()
                        } else {
                            onAddClick()
                        }
                    }
                ) {
                    // The accent tint applies to both icons, and the description switches with the
                    // icon so accessibility text matches the action that onClick will run.
                    Icon(
                        imageVector = if (!item.isSuggestion && item.isActive) Icons.Filled.MoreVert else Icons.Filled.Add,
                        contentDescription = if (!item.isSuggestion && item.isActive) "Options" else "Add",
                        tint = DwellColor.accent.toColor()
                    )
                }
            }

            // Divider (not visible for last item)
            if (!item.last) {
                // The divider starts 80dp in, which is 12dp row padding plus 56dp artwork plus the
                // 12dp spacer. That lines it up with the text column's leading edge.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 80.dp),
                    thickness = 0.5.dp,
                    color = DwellColor.lineSeparator.toColor()
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ReminderItemCellPreview() {
    // The preview has no ReminderItem to show, so it draws only the lone-row card background with
    // all corners rounded at 10dp.
    val shape = RoundedCornerShape(10.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(shape),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
    }
}
