package com.peltara.dwell.screens.settings.about_apocrypha

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.base.common.compose.theme.dwellInterFontFamily

/**
 * Stateless: each tap on the back button calls closeListener once. With an empty items list, only
 * the header and a 12dp spacer are drawn.
 */
@Composable
fun CopyRightsScreenView(
    modifier: Modifier = Modifier,
    items: List<TranslationCopyright>,
    closeListener: () -> Unit
) {
    val dwellColors = DwellTheme.colors
    // clip comes before background so the fill is cut to the rounded top corners; swapping the two
    // would paint square corners under the rounded clip.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
            .background(dwellColors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // IntrinsicSize.Min makes the row only as tall as its tallest child, so the buttons and
        // the title share one centre line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { closeListener() }
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "Left Arrow",
                    tint = dwellColors.secondaryTint
                )
            }
            // weight(1f) gives the title all the width left between the two equal-width buttons,
            // and TextAlign.Center places it at the row's true centre; the 8dp top padding shifts
            // it down a little.
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                text = stringResource(R.string.translations),
                color = dwellColors.label,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = dwellInterFontFamily,
                textAlign = TextAlign.Center
            )
            // Invisible copy of the back button that keeps the title centered
            IconButton(
                modifier = Modifier.alpha(0f),
                onClick = {}
            ) {
                // The hidden button still takes up layout space and still receives taps, but its
                // onClick does nothing.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "Left Arrow",
                    tint = dwellColors.secondaryTint
                )
            }
        }
        // padding comes before verticalScroll, so the 16dp side inset stays fixed while only the
        // content scrolls; rememberScrollState keeps the offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(12.dp))
            // Each item produces its title, then its texts, then a 48dp gap, so the last item is
            // also followed by that gap.
            for (item in items) {
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = item.title,
                    color = dwellColors.label,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = dwellInterFontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp
                )
                // An item with no texts, which is the constructor default, shows only its title.
                for (t in item.texts) {
                    Text(
                        modifier = Modifier.padding(vertical = 5.dp),
                        text = t.msg,
                        color = dwellColors.label,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = dwellInterFontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 26.sp
                    )
                }
                // Inside this Column, size(48.dp) works as a 48dp vertical gap between items.
                Spacer(Modifier.size(48.dp))
            }
        }
    }
}
