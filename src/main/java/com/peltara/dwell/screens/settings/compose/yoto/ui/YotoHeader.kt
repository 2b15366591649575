/*
 * Renders the header block of the Yoto settings screen: a column on the grouped-cell background
 * holding two logos side by side, a description paragraph built from string resources with bold
 * spans, and a full-width tappable help row. The only interaction is the help row, which forwards
 * taps to the caller's onHelpClick. A preview shows the header at full width with the default
 * no-op handler.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun YotoHeader(
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {}
) {
    // The caller's modifier is chained before background and padding, so sizing such as
    // fillMaxWidth from the caller also sets how far the background colour reaches.
    Column(
        modifier = modifier
            .background(DwellColor.groupedCellBackground.toColor())
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string is built inside the composable scope because stringResource is composable;
        // the "\n\n" separators split it into three paragraphs, and only the opening line and the
        // program name are SemiBold.
        val descriptionText = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(stringResource(R.string.access_biblically_enriching_audio_screen_free))
            }
            append("\n\n")
            append(stringResource(R.string.we_re_excited_to_bring_dwell_s_most_loved_kids_content_to_the_yoto_player_starting_with))
            // Separates the preceding sentence resource from the bold program name that follows
            // it.
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(stringResource(R.string.dwell_kids_daily))
            }
            append("\n\n")
            append(stringResource(R.string.tap_below_to_add_selected_content_to_your_yoto_app_or_a_make_your_own_card))
        }

        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding applied after size eats into the 90.dp box, leaving 85.dp of width for the
            // icon and forming the gap before the Yoto logo.
            Image(
                painter = painterResource(id = R.drawable.ic_dwell_icon_pink),
                contentDescription = stringResource(R.string.peltara),
                modifier = Modifier
                    .size(90.dp)
                    .padding(end = 5.dp)
            )
            // Uses the same content description resource as the first image.
            Image(
                painter = painterResource(id = R.drawable.yoto_logo),
                contentDescription = stringResource(R.string.peltara),
                modifier = Modifier.size(76.dp)
            )
        }

        // The 34.dp start and end padding narrows the paragraph; the text keeps the default start
        // alignment even though the column centres its children.
        Text(
            text = descriptionText,
            modifier = Modifier.padding(start = 34.dp, top = 20.dp, end = 34.dp),
            color = DwellColor.interfacePrimaryTextColor.toColor()
        )

        // Help button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(onClick = onHelpClick),
            contentAlignment = Alignment.Center
        ) {
            // The clickable area is the whole 60.dp-tall, full-width Box, not just this label, so
            // a tap anywhere on the row calls onHelpClick.
            Text(
                text = stringResource(R.string.help),
                color = DwellColor.readRedLetterText.toColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }

}

@Preview(showBackground = true)
@Composable
fun YotoHeaderPreview() {

    // Only the modifier is passed, so onHelpClick keeps its empty default and tapping help does
    // nothing in the preview.
    YotoHeader(
        modifier = Modifier.fillMaxWidth()
    )

}
