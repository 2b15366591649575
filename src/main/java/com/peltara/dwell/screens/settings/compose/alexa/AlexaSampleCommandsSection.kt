/*
 * Provides two public composables for a settings screen. HelpLinksSection draws two tappable text
 * rows that pass taps to lambdas supplied by the caller. SampleCommandsSection draws a heading
 * above a rounded card that lists a prefix line and three example command strings. None of them
 * hold state: all text comes from string resources, and all colours come from DwellColor entries
 * converted with toColor. Both sections share the translucent background defined at the top, and
 * the private CommandText gives the three example lines one style.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Both backgrounds are the grouped-cell colour at half alpha. The card is drawn over the section,
 * so the card area ends up with 1 - 0.5 × 0.5 = 0.75 coverage and looks slightly denser than the
 * area around it.
 */
private val SampleCommandsBg = DwellColor.groupedCellBackground.toColor().copy(alpha = 0.5f)
private val CommandCardBg = DwellColor.groupedCellBackground.toColor().copy(alpha = 0.5f)

@Composable
fun HelpLinksSection(
    onMoreCommandsClick: () -> Unit,
    onNeedHelpClick: () -> Unit
) {
    // Background and clickable come before padding, so both the tinted area and the tap target
    // include the 12dp vertical padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(SampleCommandsBg)
            .clickable { onMoreCommandsClick() }
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.alexa_more_commands),
            color = DwellColor.dwellNewPink.toColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // Unlike the first row, this row has no background, so whatever lies behind the section shows
    // through.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNeedHelpClick() }
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.alexa_need_help),
            color = DwellColor.dwellNewPink.toColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun SampleCommandsSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SampleCommandsBg)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.alexa_sample_commands),
            color = DwellColor.interfacePrimaryTextColor.toColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Modifier order matters here: the first 24dp horizontal padding sits outside the rounded
        // background as a margin, while the later 20dp padding insets the text inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(CommandCardBg, RoundedCornerShape(12.dp))
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.alexa_command_prefix),
                color = DwellColor.interfacePrimaryTextColor.toColor(),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The 6dp spacers go only between the three command lines, so no gap follows the last
            // one.
            CommandText(stringResource(R.string.alexa_command_play_john_3))
            Spacer(modifier = Modifier.height(6.dp))
            CommandText(stringResource(R.string.alexa_command_play_john_316))
            Spacer(modifier = Modifier.height(6.dp))
            CommandText(stringResource(R.string.alexa_command_play_dwell_daily))
        }
    }
}

/**
 * Gives every example command line the same italic semibold style; the caller passes text that is
 * already resolved from resources.
 */
@Composable
private fun CommandText(text: String) {
    Text(
        text = text,
        color = DwellColor.interfacePrimaryTextColor.toColor(),
        fontSize = 15.sp,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}
