/*
 * Draws a sheet with rounded top corners: a header row whose title comes from the view model's
 * mode, then a lazy list with one TranslationCard per collected translation, with the mode's
 * header message above the first card. isSettingsMode decides which side control is live: a back
 * arrow on the left in settings mode, or a Done button on the right otherwise, and both call
 * skipListener. The opposite slot holds an invisible twin so the weighted title stays centred.
 */
package com.peltara.dwell.screens.onboarding.voices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

@Composable
fun VersionAndVoiceScreenView(viewModel: VoicesViewModel, skipListener: () -> Unit) {

    // Collects the view model's transaltions flow as Compose state, so the list below recomposes
    // whenever a new list is emitted; the item count and each card both read from this one value.
    val trans = viewModel.transaltions.collectAsState()

    val extraColors = DwellTheme.colors

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(color = extraColors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        Spacer(Modifier.height(12.dp))

        // The left slot, the title weighted to fill the remaining width, and the right slot share
        // this row; IntrinsicSize.Min sizes the row to its tallest child.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val doneText = stringResource(R.string.action_done)


            // In settings mode the left slot is a back arrow that calls skipListener. Otherwise it
            // holds a Done button at zero alpha with a no-op click, so its width matches the
            // visible Done button on the right and the title stays centred.
            if (viewModel.isSettingsMode()) {
                IconButton(onClick = skipListener) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBackIos,
                        contentDescription = "Left Arrow",
                        tint = extraColors.secondaryTint
                    )
                }
            } else {
                TextButton(onClick = {}, modifier = Modifier.alpha(0f)) {
                    Text(
                        doneText.uppercase(),
                        color = extraColors.secondaryLabel,
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }


            Text(
                stringResource(viewModel.mode.getHeaderTitleRes()),
                modifier = Modifier.weight(1f),
                color = extraColors.label,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )


            // This mirrors the left slot: in settings mode an invisible arrow balances the back
            // arrow, otherwise the visible Done button calls skipListener. Changing one side
            // without the other shifts the title off centre.
            if (viewModel.isSettingsMode()) {
                IconButton(onClick = {}, modifier = Modifier.alpha(0f)) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBackIos,
                        contentDescription = "Left Arrow",
                        tint = extraColors.secondaryTint
                    )
                }
            } else {
                TextButton(onClick = skipListener) {
                    Text(
                        doneText.uppercase(),
                        color = extraColors.secondaryLabel,
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        LazyColumn() {
            // There is one item per translation, and the header message is drawn inside item 0,
            // not as a separate item. It therefore scrolls with the first card and is not shown at
            // all when the list is empty.
            items(trans.value.size) { idx ->

                if (idx == 0) {
                    Text(
                        stringResource(viewModel.mode.headerMsgRes),
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                        color = extraColors.secondaryLabel,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = heeboFamily(),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                }

                // This name shadows the collected state and holds the translation at this index,
                // which is passed with the view model to TranslationCard.
                val trans = trans.value[idx]
                TranslationCard(viewModel,trans)
            }
        }
    }
}
