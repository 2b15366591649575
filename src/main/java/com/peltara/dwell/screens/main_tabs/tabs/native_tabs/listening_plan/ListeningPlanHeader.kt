/*
 * Draws the header of a listening plan screen from one Success view state: a square cover image,
 * an action row, the plan description and, for completed plans, a congratulations view. The
 * reminder and favorites flows of ListeningPlanViewModel are collected here and pick the bell and
 * heart icons. The main button's label and click path both depend on the plan's subscribed and
 * completed flags, and they call ListeningPlanViewModel for plan progress. The favorite and share
 * clicks first register the plan with MainActivityViewModel as an audio-tracks container, then ask
 * it to act on that container.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.customWidgets.compose.TruncatedLabel
import com.peltara.dwell.screens.custom_views.compose.CompletedPlanCongratsView
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanV4ViewState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.squareCoverArt
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Plan fields are read from the success snapshot as plain values, so they change only when the
 * caller passes a new Success; the reminder and favorites flows are the only state this function
 * collects itself.
 */
@Composable
fun ListeningPlanHeader(
    success: ListeningPlanV4ViewState.Success,
    viewModel: ListeningPlanViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading .value below makes the icons recompose when either flow emits.
    val isSetupForReminder = viewModel.reminderState.collectAsStateWithLifecycle()
    val isFavorite = viewModel.favoritesState.collectAsStateWithLifecycle()
    // Falls back to RegularBG when the state carries no background, so every color read below
    // comes from a non-null Background.
    val background = success.background ?: ShowCaseBackground.RegularBG

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Card(
            modifier = Modifier
                .squareCoverArt(0.5f),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // Loading and failure slots are empty, so the card shows nothing until the image
            // arrives or if it fails; DiskCacheStrategy.ALL lets Glide keep both source and
            // transformed data on disk, and ContentScale.Fit keeps the whole artwork visible.
            GlideImage(
                loading = {},
                failure = {},
                imageModel = { success.plan.artwork },
                requestOptions = {
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                },
                imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Fit)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            //actions
            Row(modifier = Modifier
                .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                //Subscribe/play
                Button(
                    onClick = {
                        if (success.plan.subscribed){
                            // Click routing: subscribed and completed calls restartPlan;
                            // subscribed and not completed plays upNext; not subscribed calls
                            // subscribe. For example, subscribed=true and completed=false with an
                            // upNext entry calls didSelect(upNext, true).
                            if (success.plan.completed){
                                viewModel.restartPlan()
                            }else{
                                // When upNext is null the click does nothing, while the label
                                // below still reads "Play".
                                success.plan.upNext?.also {
                                    viewModel.didSelect(it, true)
                                }
                            }
                        }else{
                            viewModel.subscribe()
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = background.resumeBtnBackgroundColor),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The play icon and its 2dp gap appear only for subscribed plans, matching
                        // the branches that start playback or restart the plan.
                        if (success.plan.subscribed){
                            Icon(
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = "Play",
                                modifier = Modifier.size(32.dp),
                                tint = background.resumeBtnTextColor
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }

                        // The label mirrors the click branches: subscribed=true, completed=false
                        // and an upNext dayTitle of "Day 3" shows "Day 3"; a null upNext shows
                        // "Play"; a completed plan shows "Restart Plan"; an unsubscribed plan
                        // shows "Start Plan". maxLines = 1 keeps long day titles on one line.
                        Text(
                            text = if (success.plan.subscribed) {
                                (if(success.plan.completed) "Restart Plan" else success.plan.upNext?.dayTitle ?: "Play")
                            } else {
                                "Start Plan"
                            },
                            color = background.resumeBtnTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = heeboFamily(),
                            maxLines = 1
                        )

                        // The trailing 12dp spacer is added under the same subscribed condition as
                        // the leading icon, so unsubscribed plans get only the text.
                        if (success.plan.subscribed){
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    }

                }
            }

            // This row and the button row each have weight(1f), so they split the outer row's
            // width equally.
            Row(modifier = Modifier
                .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keeps a fixed 16dp gap between the main button and the first icon.
                Spacer(modifier = Modifier.width(16.dp))

                // The reminder bell is shown only for subscribed plans; it is filled when
                // reminderState is true and outlined otherwise, and either way the click goes to
                // changeReminderActionClick.
                if (success.plan.subscribed) {
                    //Manage reminder
                    IconButton(onClick = {
                        viewModel.changeReminderActionClick()
                    }) {
                        Icon(
                            painter = painterResource(id = if (isSetupForReminder.value) R.drawable.ic_bell else R.drawable.ic_bell_outline),
                            contentDescription = if (isSetupForReminder.value) "Change Reminder" else "Add Reminder",
                            tint = background.textColor
                        )
                    }
                }

                //Add to favorite
                IconButton(onClick = {
                    val container = success.plan.plan.asAudioTracksContainer()
                    mainActivityViewModel.setNewProcessedContainer(container)
                    mainActivityViewModel.handleAdditionalOnContainer(
                        if (isFavorite.value) AdditionalAction.REMOVE_FROM_FAVORITES else AdditionalAction.ADD_TO_FAVORITES,
                        container
                    )
                    viewModel.updateFavoritesState(500)
                }) {
                    // The heart uses the same isFavorite value as the click handler, which sends
                    // REMOVE_FROM_FAVORITES when it is true and ADD_TO_FAVORITES otherwise. That
                    // handler registers the container with setNewProcessedContainer before
                    // handleAdditionalOnContainer, then calls updateFavoritesState(500), so the
                    // icon changes only when favoritesState emits.
                    Icon(
                        painter = painterResource(id = if (isFavorite.value) R.drawable.ic_favorite_solid_24 else R.drawable.ic_favorite_24),
                        contentDescription = if (isFavorite.value) "Remove from favorite" else "Add to favorite",
                        tint = background.textColor // Используем цвет из объекта Background
                    )
                }

                //Share
                IconButton(onClick = {
                    val container = success.plan.plan.asAudioTracksContainer()
                    mainActivityViewModel.setNewProcessedContainer(container)
                    mainActivityViewModel.handleAdditionalOnContainer(
                        AdditionalAction.SHARE,
                        container
                    )
                }) {
                    // Share keeps no local state; its click only registers the container and
                    // passes the SHARE action for it to MainActivityViewModel.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_share_24),
                        contentDescription = "Share",
                        tint = background.textColor
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp),
        ) {
            // The description and title are passed to TruncatedLabel, which is drawn in the
            // background's text color.
            TruncatedLabel(success.plan.desc, success.plan.title, color = background.textColor)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The congratulations view is appended only for completed plans, the same flag that turns
        // the main button into "Restart Plan".
        if (success.plan.completed) {
            CompletedPlanCongratsView(success.plan.title)
        }


    }
}
