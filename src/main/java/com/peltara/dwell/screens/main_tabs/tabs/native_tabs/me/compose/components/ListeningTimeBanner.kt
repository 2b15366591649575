/*
 * Draws a tappable banner with a quote, two listening-time figures and a down arrow over a
 * diagonal pink gradient. ListeningTimeBanner splits the data model between QuoteSection and two
 * ListeningStatItem columns, which show monthInfo and totalInfo on either side of a thin vertical
 * divider. The banner surface and the arrow button both call the same onClick. The See More lambda
 * at the end is a separate RowScope slot.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningInfo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.Quote
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/**
 * ListeningTimeBanner - shows a quote with the monthly and total listening time
 */
@Composable
fun ListeningTimeBanner(
    modifier: Modifier = Modifier,
    data: ListeningTimeDataModel,
    onClick: () -> Unit = {}
) {
    // IntrinsicSize.Min sizes the box to its content's minimum intrinsic height. The gradient's
    // infinite offsets resolve to the box bounds, so it runs from the bottom-left corner at 50%
    // pink, through 25% pink a quarter of the way along, to transparent at the top-right.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                brush = Brush.linearGradient(
                    0.0f to DwellColor.dwellNewPink.toColor().copy(alpha = 0.5f),
                    0.25f to DwellColor.dwellNewPink.toColor().copy(alpha = 0.25f),
                    1.0f to Color.Transparent,
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                )
            )
            .clickable(onClick = onClick)
    ) {

        // Content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Quote section
            QuoteSection(quote = data.quote)

            // Statistics section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With 32dp on the inner side of each stat, the divider sits 32dp from both. The
                // stats row's IntrinsicSize.Min height lets the divider's fillMaxHeight match the
                // taller stat.
                ListeningStatItem(
                    info = data.monthInfo,
                    modifier = Modifier.padding(end = 32.dp)
                )

                // Divider
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(DwellColor.label.toColor().copy(alpha = 0.3f))
                )

                ListeningStatItem(
                    info = data.totalInfo,
                    modifier = Modifier.padding(start = 32.dp)
                )
            }

            // Arrow button
            TextButton(
                onClick = onClick,
                modifier = Modifier
                    .padding(bottom = 4.dp),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down), // Use arrow drawable
                        contentDescription = null,
                        tint = DwellColor.label.toColor(),
                        modifier = Modifier.size(16.dp)
                    )
                }
            )
        }
    }
}

/**
 * Shows a ListeningInfo as its preformatted durationString in large pink text above its title; no
 * other field is read here.
 */
@Composable
private fun ListeningStatItem(
    info: ListeningInfo,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = info.durationString,
            color = DwellColor.dwellNewPink.toColor(),
            fontSize = 32.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        // The title uses the action button text colour at 75% alpha, which makes it lighter than
        // the figure above it.
        Text(
            text = info.title,
            color = DwellColor.actionButtonTextColor.toColor().copy(alpha = 0.75f),
            fontSize = 11.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun QuoteSection(
    quote: Quote,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Italic 22sp quote with 16dp of side padding, centred so wrapped lines stay balanced.
        Text(
            text = quote.quote,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = DwellColor.label.toColor(),
            fontSize = 22.sp,
            fontStyle = FontStyle.Italic,
            fontFamily = try {
                // If building the family from R.font.self_modern_italic throws, the system serif
                // family is used instead.
                FontFamily(Font(R.font.self_modern_italic))
            } catch (e: Exception) {
                FontFamily.Serif
            },
            lineHeight = 26.sp,
            textAlign = TextAlign.Center
        )

        // The author line is read from the quote's autor field and drawn small beneath the quote.
        Text(
            text = quote.autor,
            modifier = Modifier.padding(8.dp),
            color = DwellColor.label.toColor(),
            fontSize = 12.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview
private fun ListeningTimeBannerPreview() {
    // The model is built positionally from a quote, two ListeningInfo values and an empty trailing
    // string, so the constructor's parameter order decides which figure appears as the month value
    // and which as the total.
    val model = ListeningTimeDataModel(
        Quote("Your word is a lamp for my feet, a light on my path.", "Psalm 119:105"),
        ListeningInfo(360000, "100h", "Total"),
        ListeningInfo(36000, "10h", "This Month"),
        ""
    )
    ListeningTimeBanner(data = model, onClick = {})
}

/**
 * See More trailing slot
 */
 val listeningTimeBannerLambda: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // Text and arrow sit in a vertically centred row, both in the label colour.
        Text(
            text = "See More",
            color = DwellColor.label.toColor(),
            fontSize = 13.sp
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DwellColor.label.toColor()
        )
    }
}
