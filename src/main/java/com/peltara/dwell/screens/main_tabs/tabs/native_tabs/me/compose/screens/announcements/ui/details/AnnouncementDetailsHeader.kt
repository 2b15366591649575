/*
 * Draws the top bar of an announcement details screen: a 12 dp gap, then a row with a back arrow
 * on the left, the category title in the middle and a "Done" button on the right. It holds no
 * state, and each button only passes its tap to the caller's callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.interFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
internal fun AnnouncementDetailsHeader(
    categoryTitle: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    // The spacer and the row are emitted as siblings with no wrapping layout, so the caller's
    // parent layout decides whether the gap sits above the row.
    Spacer(modifier = Modifier.height(12.dp))
    // IntrinsicSize.Min sets the row's height from its children's minimum intrinsic heights, so
    // the row never grows taller than its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onBackClick) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_left),
                contentDescription = "Back",
                tint = DwellColor.label.toColor(),
            )
        }
        // weight(1f) gives the title all the width left after the icon button and the 72 dp Done
        // button, so the text is centred in that space rather than across the full width. The 8 dp
        // top padding moves it below the row's vertical centre line.
        Text(
            text = categoryTitle,
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f),
            color = DwellColor.label.toColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = interFamily(),
            textAlign = TextAlign.Center,
        )
        // The fixed 72 dp width keeps the title's space the same whatever width the "Done" label
        // needs.
        TextButton(
            onClick = onDoneClick,
            modifier = Modifier.width(72.dp),
        ) {
            Text(
                text = "Done",
                color = DwellColor.dwellNewPink.toColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = interFamily(),
                textAlign = TextAlign.Center,
            )
        }
    }
}
