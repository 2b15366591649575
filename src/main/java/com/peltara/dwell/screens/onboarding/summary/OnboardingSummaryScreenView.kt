/*
 * Renders the onboarding summary screen: a scrolling column with a logo, a title, a message, a
 * card showing the user's choices, and a continue button. The card reads the translation and
 * selected voice from VoicesViewModel and the selected plan from PlansViewModel. The voice section
 * appears only when both translation and voice exist, and the plan section only when a plan is
 * selected. Every tap is passed back to a view model: play goes to onPlayTapped, continue to
 * onContinueClick, start plan to onStartListeningClick, and the plan's star badge to onStarClick.
 * The play icon follows voicesViewModel.playingVoiceState, and the reminder line follows
 * plansViewModel.selectedPlanState, both looked up by id.
 */
package com.peltara.dwell.screens.onboarding.summary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.screens.onboarding.plans.LoadImageFromUrl
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.standardTimeHourString
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Stacks the summary content from the top and centres it horizontally. Both view models are handed
 * on to SelectedItemsCard, and the only action taken here is the continue button. The column
 * scrolls vertically, so the card and button stay reachable when the card grows taller than the
 * screen.
 */
@Composable
fun OnboardingSummaryScreenView(plansViewModel: PlansViewModel, voicesViewModel: VoicesViewModel) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(DwellColor.background.toColor())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        Spacer(Modifier.height(44.dp))

        //logo
        Image(painter = painterResource(R.drawable.ic_auth_logo), contentDescription = "", modifier = Modifier.size(100.dp))

        // The title and message both come from string resources and are centre-aligned, so long
        // translations wrap under each other instead of hugging the left edge.
        Text(modifier = Modifier.padding(top = 15.dp), color = DwellColor.label.toColor(),
            text = stringResource(R.string.summary_title),
            fontSize = 34.sp,
            fontFamily = selfModernFamily(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight(400),
        )

        Text(modifier = Modifier.padding(8.dp), color = DwellColor.secondaryLabel.toColor(),
            text = stringResource(R.string.summary_msg),
            fontSize = 16.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight(400),
            lineHeight = 24.sp,
        )

        // The card decides which sections to show from view model values. It may render only its
        // closing spacer when no translation, voice or plan is available.
        SelectedItemsCard(plansViewModel, voicesViewModel)

        // Modifier order matters here: the outer padding comes first, so the 48dp height applies
        // to the button inside it. The whole slot is therefore 64dp tall, with 16dp above the
        // button.
        Button(
            onClick = { plansViewModel.onContinueClick() },
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp
                )
                .height(48.dp)
                .fillMaxWidth()
                .padding(top = 0.dp),
            colors = ButtonDefaults.buttonColors(containerColor = DwellColor.dwellNewPink.toColor())

        ) {
            Text(stringResource(R.string.action_continue))
        }
    }

}

/**
 * Shows the chosen translation and voice with a play control, then the chosen plan with a start
 * button. Each section is skipped independently when its data is null.
 */
@Composable
fun SelectedItemsCard(plansViewModel: PlansViewModel, voicesViewModel: VoicesViewModel){
    // The delegate reads through the view model's state holder, and remember keeps the same holder
    // across recompositions. Reading it here lets the play, pause and loading icon update when
    // playback state changes.
    val playingVoiceState by remember { voicesViewModel.playingVoiceState }
    Card(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DwellColor.groupedCellBackground.toColor()
        )

    ) {
            // These nullable values decide which sections are drawn. They are read on each
            // recomposition of the card body rather than through a delegated State.
            val translation: TranslationEntity? = voicesViewModel.translation
            val selectedVoice: VoiceoverArtistInfo? = voicesViewModel.selectedVoice
            val selectedPlan = plansViewModel.selectedPlan

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {


                // Both values must be non-null for the voice section to render. The smart cast
                // then lets the block use translation.name and selectedVoice.id without null
                // checks.
                if (translation != null && selectedVoice != null) {
                        // When no plan section follows, the card ends with only the 4dp spacer
                        // further down. This 4dp padding plus that spacer leaves 8dp under the
                        // voice box. With a plan present, 8dp is used here before the plan
                        // heading's own 16dp spacer.
                        val bottom = if(selectedPlan == null) 4.dp else 8.dp

                        Column(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = bottom),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {

                            Row(modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {

                                // weight(1f) gives the translation name all width left over after
                                // the abbreviation pill, which pushes the pill to the row's right
                                // end.
                                Text(modifier = Modifier.weight(1f), color = DwellColor.secondaryLabel.toColor(),
                                    text = translation.name,
                                    fontSize = 16.sp,
                                    fontFamily = heeboFamily(),
                                    fontWeight = FontWeight.Normal,
                                )

                                // Clip is applied before background, so the tertiary background
                                // fills only the rounded 14dp pill shape behind the abbreviation.
                                Box(modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(DwellColor.tertiarySolidBackground.toColor())) {
                                    Text(modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = DwellColor.label.toColor(),
                                        text = translation.abbreviation,
                                        fontSize = 14.sp,
                                        fontFamily = heeboFamily(),
                                        fontWeight = FontWeight.Normal,
                                    )
                                }
                            }

                            Spacer(Modifier.height(8.dp))
                            Column(modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {

                                val tint = DwellColor.tint.toColor()
                                // The height is set before the vertical padding, so the bordered
                                // area is 50dp tall inside a 58dp slot. Border and clip use the
                                // same 29dp-corner shape, and the clip comes last so the tinted
                                // play square is cut to the bordered outline at its left end.
                                Box(modifier = Modifier
                                    .height(58.dp)
                                    .padding(vertical = 4.dp)
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = tint,
                                        shape = RoundedCornerShape(29.dp)
                                    )
                                    .clip(RoundedCornerShape(29.dp))

                                ) {
                                    Row(modifier = Modifier,
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically) {
                                        // This square is filled with the tint colour, and the
                                        // rounded clip of the parent box trims its left corners.
                                        Box(modifier = Modifier
                                            .size(58.dp)
                                            .background(tint)
                                        ) {
                                            // Passes the shown voice to the view model, which
                                            // decides whether to start, pause or load audio. This
                                            // button only reflects the outcome through
                                            // playingVoiceState.
                                            IconButton(
                                                onClick = { voicesViewModel.onPlayTapped(selectedVoice) }
                                            ) {
                                                Box(modifier = Modifier
                                                    .size(40.dp)
                                                    .background(DwellColor.background.toColor(), shape = CircleShape)
                                                ) {
                                                    // Loading is checked before playing, so a spinner
                                                    // replaces the icon while audio is being prepared.
                                                    // Otherwise Pause is shown while this voice plays
                                                    // and PlayArrow at all other times. Both checks use
                                                    // selectedVoice.id, so if a different voice is
                                                    // active, this control shows play.
                                                    if (playingVoiceState.isLoading(selectedVoice.id)) {
                                                        // Loading state
                                                        CircularProgressIndicator(
                                                            modifier = Modifier.size(24.dp),
                                                            color = DwellColor.secondaryTint.toColor(),
                                                            strokeWidth = 2.dp
                                                        )
                                                    } else {
                                                        // Play/Pause button
                                                        Icon(
                                                            imageVector = if (playingVoiceState.isPlaying(selectedVoice.id))
                                                                Icons.Filled.Pause
                                                            else
                                                                Icons.Filled.PlayArrow,
                                                            contentDescription = "Play",
                                                            modifier = Modifier.size(24.dp).align(Alignment.Center),
                                                            tint = DwellColor.label.toColor()
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                        // weight(1f) with fillMaxHeight lets the name and
                                        // description fill the space between the play square and
                                        // the trailing 36dp button. Arrangement.Center then
                                        // centres the two lines vertically in the capsule.
                                        Column(modifier = Modifier.weight(1f).fillMaxHeight().padding(horizontal = 8.dp),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.Start) {

                                            // The voice name comes from nameWithFlagEmoji and is
                                            // shown above the shorter secondary description.
                                            Text(color = DwellColor.label.toColor(),
                                                text = selectedVoice.nameWithFlagEmoji,
                                                fontSize = 16.sp,
                                                fontFamily = heeboFamily())
                                            Text(color = DwellColor.secondaryLabel.toColor(),
                                                text = selectedVoice.description,
                                                fontSize = 14.sp,
                                                fontFamily = heeboFamily())
                                        }

                                        // Takes up 36dp at the row's trailing end. It has an empty
                                        // click handler and no content.
                                        IconButton(modifier = Modifier.size(36.dp), onClick = {  }) {

                                        }
                                    }
                                }
                            }

                        }
                }

                // The plan block renders only when selectedPlan is non-null. The plan is passed on
                // as a non-null value to SelectedPlanCard.
                selectedPlan?.let { plan ->
                    Spacer(Modifier.size(16.dp))
                    Text(modifier = Modifier.padding(horizontal = 8.dp), color = DwellColor.secondaryLabel.toColor(),
                        text = "Your starting plan",
                        fontSize = 16.sp,
                        fontFamily = heeboFamily(),
                        fontWeight = FontWeight.Normal,
                    )

                    // Receives the same PlansViewModel, so star clicks and reminder lookups go
                    // through the instance that also handles continue and start listening.
                    SelectedPlanCard(viewModel = plansViewModel, item = plan)
                    Spacer(Modifier.size(8.dp))

                    // A separate action from the screen's continue button: it calls
                    // onStartListeningClick rather than onContinueClick.
                    TextButton(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        onClick = { plansViewModel.onStartListeningClick() }
                    ) {
                        Text(stringResource(R.string.action_start_plan))
                    }
                }

                // Bottom spacing for the card, drawn whether or not either section rendered.
                Spacer(Modifier.size(4.dp))
            }
        }
}

/**
 * Draws a bordered card for one listening plan. The header row holds the artwork with an optional
 * star badge, the plan name and a trailing button slot. A divider follows, then the description,
 * then a reminder time when the view model has one for this plan's id. The star tap is the only
 * interaction, and it goes to viewModel.onStarClick with this plan.
 */
@Composable
fun SelectedPlanCard(viewModel: PlansViewModel, item: ListeningPlanInfo){
    val tint = DwellColor.tint.toColor()
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DwellColor.groupedCellBackground.toColor(),
        ),
        border = BorderStroke(width = 1.dp,  color = tint),

    ) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Row(modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {

                // The outer 56dp box is not clipped and serves as the anchor for the star badge.
                // This lets the badge's offset draw it past the artwork's top-right corner.
                Box(modifier = Modifier
                    .size(56.dp)) {
                    // Only this inner box is clipped, so the artwork gets 4dp rounded corners and
                    // the tint colour shows behind it while the image loads.
                    Box(modifier = Modifier.size(56.dp).clip(RoundedCornerShape(4.dp)).background(tint)) {
                        // When imageUrl returns null for the TILE size, an empty string is passed
                        // to LoadImageFromUrl instead.
                        LoadImageFromUrl(item.images.imageUrl(ArtworkSize.TILE) ?: "", modifier = Modifier.size(68.dp))
                    }

                    // The star badge is shown only for plans not available to sample plan users.
                    // Tapping it hands the plan to viewModel.onStarClick.
                    if(!item.availableForSamplePlanUsers){
                        // The offset moves the badge 4dp right and 4dp up so it overlaps the
                        // artwork's corner. clickable comes after clip and background, so the
                        // touch target is the 20dp badge itself.
                        Box(contentAlignment = Alignment.Center, modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 4.dp, y = -4.dp)
                            .size(20.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(DwellColor.dwellNewPink.toColor())
                            .clickable { viewModel.onStarClick(item) }
                        ) {
                            // The icon has a null contentDescription, and the 2dp padding keeps
                            // the white star inside the pink badge.
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp),
                                tint = Color.White
                            )
                        }
                    }
                }

                // weight(1f) lets the plan name take the width between the artwork and the
                // trailing 36dp button, with 12dp kept clear from the artwork.
                Column(modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start) {

                    Text(color = DwellColor.label.toColor(),
                        text = item.name,
                        fontSize = 16.sp,
                        fontFamily = heeboFamily(),)
                }

                // Like the voice row, this reserves a 36dp slot at the trailing end with an empty
                // click handler and no content.
                IconButton(modifier = Modifier.size(36.dp), onClick = {  }) {

                }
            }

            // Separates the header row from the description below.
            Divider(color = DwellColor.lineSeparator.toColor())

            Text(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp), color = DwellColor.secondaryLabel.toColor(),
                text = item.description,
                fontSize = 14.sp,
                fontFamily = heeboFamily(),)

            // The reminder is looked up in the current selectedPlanState value by this plan's id.
            // The bell-and-time row is drawn only when a reminder exists, so plans without one end
            // after the description.
            viewModel.selectedPlanState.value.reminder(item.id)?.let { reminder ->
                Row(modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    Icon(
                        painter = painterResource(R.drawable.ic_bell),
                        contentDescription = "unchecked",
                        modifier = Modifier.size(18.dp),
                        tint = DwellColor.dwellNewPink.toColor()
                    )

                    // The time text is built by calling standardTimeHourString on the reminder's
                    // hour with its minutes as the argument.
                    Text(modifier = Modifier.padding(horizontal = 2.dp), color = DwellColor.label.toColor(),
                        text = reminder.hour.standardTimeHourString(reminder.min),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),)
                }
            }

        }
    }
}
