/*
 * Shows a full-screen, vertically centered completion message on the theme background: a tinted
 * icon, a bold headline, and a detail line that names the plan when a name is given.
 */
package com.peltara.dwell.screens.custom_views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun CompletedPlanCongratsView(
    planName: String
) {
    val modifier = Modifier.fillMaxSize()
    // The background is applied after fillMaxSize, so the color covers the whole screen and not
    // only the centered content.
    val modifier2 = modifier.background(DwellColor.background.toColor())

    Column(
        modifier = modifier2,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.Center centers the whole group, so these spacers only set the gaps around
        // and between items, not the screen position.
        Spacer(Modifier.height(16.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_completed_plan),
            contentDescription = "",
            modifier = Modifier.size(48.dp),
            tint = DwellColor.dwellNewPink.toColor()
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = "You did it!",
            color = DwellColor.label.toColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.size(8.dp))

        val detail = buildAnnotatedString {
            // An empty name gives the generic sentence "Congrats on completing this plan!". A name
            // such as "Psalms" gives "Congrats on completing " followed by "Psalms" in italics,
            // with no closing punctuation.
            if (planName.isEmpty()) {
                append("Congrats on completing this plan!")
            } else {
                append("Congrats on completing ")
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)){
                    append(planName)
                }
            }
        }

        // The secondary label color and the 14sp size make this line read as a subordinate to the
        // 20sp bold headline.
        Text(
            text = detail,
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.size(8.dp))
    }

}
