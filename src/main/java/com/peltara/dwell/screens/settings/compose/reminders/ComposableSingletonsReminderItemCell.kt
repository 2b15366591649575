/*
 * Holds the composable pieces of a reminder row: add and more icons, an artwork placeholder, and a
 * full sample row for previews. The sample row nests the placeholder inside a fixed-size card and
 * the preview add icon inside a button that does nothing. The row's fixed widths set the divider
 * inset, so changing the padding, card size or spacer means updating the divider's start padding
 * as well. Each value lives in an object, so it is built once on first access and shared.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Every lambda here uses DwellColor theme values through toColor, so the row follows the current
 * theme colors.
 */
object ComposableSingletonsReminderItemCell {
    // Round "add" icon
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null,
            tint = DwellColor.actionButtonTextColor.toColor(),
            modifier = Modifier
                .size(24.dp)
                .background(DwellColor.dwellNewPink.toColor(), CircleShape)
                .padding(3.dp)
        )
    }

    // "More" icon
    internal val moreIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_more_horiz_24),
            contentDescription = null,
            tint = DwellColor.secondaryTint.toColor(),
            modifier = Modifier.size(24.dp)
        )
    }

    // Placeholder shown inside the artwork card
    internal val artworkPlaceholder: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellColor.dwellNewPink.toColor()),
            contentAlignment = Alignment.Center
        ) {
            // The 24dp icon is centered over a pink box that fills the whole card, so the card's
            // size sets the placeholder's size.
            Icon(
                painter = painterResource(R.drawable.ic_artwork_placeholder),
                contentDescription = null,
                tint = DwellColor.secondaryTint.toColor(),
                modifier = Modifier.size(24.dp)
            )
        }
    }

    // Round "add" icon used in the preview row
    internal val previewAddIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null,
            tint = DwellColor.actionButtonTextColor.toColor(),
            modifier = Modifier
                .size(24.dp)
                .background(DwellColor.dwellNewPink.toColor(), CircleShape)
                .padding(3.dp)
        )
    }

    // Reminder row filled with sample data
    internal val previewCell: @Composable ColumnScope.() -> Unit = {
        Column {
            // The 12dp padding on every side adds to the 80dp left inset that the divider below
            // relies on.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The placeholder's ColumnScope receiver matches Card's content slot, so it is
                // passed in directly; zero elevation keeps the card flat.
                Card(
                    modifier = Modifier.size(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    content = artworkPlaceholder
                )
                // A 12dp gap after the 12dp padding and the 56dp card puts the text column at 80dp
                // from the row's start.
                Spacer(Modifier.width(12.dp))
                // With weight 1f, this column takes all the width left after the card, the spacers
                // and the button, so long text cannot push the button off the row.
                Column(modifier = Modifier.weight(1f)) {
                    // The title wraps to at most two lines and then ends with an ellipsis.
                    Text(
                        text = "Sample Track Title \u2013 Preview",
                        color = DwellColor.label.toColor(),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The time line sits 4dp below the title and has no line limit, so it can
                    // wrap.
                    Text(
                        text = "Tomorrow \u00b7 9:30 AM",
                        modifier = Modifier.padding(top = 4.dp),
                        color = DwellColor.label.toColor(),
                        fontSize = 14.sp
                    )
                }
                // This 8dp gap keeps the text column away from the trailing button.
                Spacer(Modifier.width(8.dp))
                // The empty onClick makes the button inert. previewAddIcon draws exactly what
                // addIcon draws.
                IconButton(onClick = {}, content = previewAddIcon)
            }
            // The start inset of 80dp equals 12 padding + 56 card + 12 spacer, so the divider
            // starts under the text, not under the artwork.
            HorizontalDivider(
                modifier = Modifier.padding(start = 80.dp),
                thickness = 0.5.dp,
                color = DwellColor.lineSeparator.toColor()
            )
        }
    }
}
