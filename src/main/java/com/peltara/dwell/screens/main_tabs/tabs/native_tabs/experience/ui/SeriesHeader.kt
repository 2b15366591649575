/*
 * Builds the header of a series details screen as a single Compose column. It shows Glide-loaded
 * cover art, an optional introduction-track button, a primary plan button beside favorite,
 * reminder and share icons, a truncated description, a companion-verses switch and, once the plan
 * is completed, a congratulations view. Display data comes from one SeriesViewState.Success
 * snapshot plus two SeriesDetailsViewModel flows collected with lifecycle awareness. Plan,
 * favorite, reminder and switch actions go back to SeriesDetailsViewModel, while playback and
 * sharing go to MainActivityViewModel, so every visible change arrives as new state rather than
 * local remembered state.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.buttons.PlayIntroButton
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.customWidgets.compose.TruncatedLabel
import com.peltara.dwell.screens.custom_views.compose.CompletedPlanCongratsView
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesViewState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.squareCoverArt
import com.peltara.dwell.utils.ext.dwellColors
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.text.SimpleDateFormat

@Composable
fun SeriesHeader(
  state: SeriesViewState.Success,
  viewModel: SeriesDetailsViewModel,
  mainActivityViewModel: MainActivityViewModel
) {
  val plan = state.series
  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
  // reminderState is only tested with isEmpty(), so an empty value means no reminder is set and
  // drives the outline bell and the "Add Reminder" label.
  val isRemindersActive by viewModel.reminderState.collectAsStateWithLifecycle()
  val isFavoriteActive by viewModel.favoriteState.collectAsStateWithLifecycle()

  // Two colour sources are mixed here: the per-series palette colours the plan button, icons,
  // description and intro button, while the theme colours the loader, the companion-verses band
  // and its labels.
  val palette = state.background
  val colors = DwellTheme.colors

    Column(
      modifier = Modifier
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Spacer(Modifier.height(16.dp))
      Card(
        elevation = CardDefaults.cardElevation(8.dp),
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.squareCoverArt(fraction = 0.5f),
      ) {
        // Safe calls mean a series with no square image or no variant URLs hands Glide a null
        // model instead of throwing. DiskCacheStrategy.ALL keeps both source and transformed data
        // in Glide's disk cache, so revisiting the screen can skip the network.
        GlideImage(
          imageModel = { plan.images.square?.variantUrls?.large },
          imageOptions = ImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
          ),
          loading = {
            Box(
              modifier = Modifier.fillMaxSize(),
              contentAlignment = Alignment.Center
            ) {
              CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.dwellNewPink
              )
            }
          },
          requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
          failure = {
            Icon(
              Icons.Default.PlayArrow,
              contentDescription = "Back",
              tint = colors.label
            )
          },
        )
      }
      Spacer(Modifier.height(16.dp))

      // The extra 12dp sits only inside this branch, so the gap below the card is 16dp plus 12dp
      // when there is no intro track. With one, the button and another 12dp are added before the
      // action row.
      if (plan.hasValidIntroductionTrack()) {
        Spacer(Modifier.height(12.dp))
        // Playback goes through MainActivityViewModel with the whole series converted by
        // asAudioTracksContainer, not just the introduction track's title shown on the button.
        PlayIntroButton(
          modifier = Modifier.height(36.dp),
          title = plan.audioDescription.title,
          colors = palette,
          onClick = {
            mainActivityViewModel.handlePlayAction(plan.asAudioTracksContainer())
          }
        )
      }

      Spacer(Modifier.height(12.dp))
      // Both children take weight 0.5f, and weights are shared among weighted children only. With
      // the plan button they split the width evenly; when canSubscribe is false the icon row is
      // the only weighted child, takes the full width and pushes its icons to the end.
      Row(
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
      ) {
        // Play Series Button
        if (state.series.canSubscribe) {
          // The click test uses the same three checks as the label test below, in a different
          // order, so the label and the action always agree. Resuming needs subscribed, available
          // and not completed; every other case, including join and restart, goes through
          // startPlan.
          Button(
            onClick = {
              if (state.subscribed && state.series.isAvailable && !state.isCompleted()) {
                viewModel.playNextUp(state.nextUp)
              } else {
                viewModel.startPlan(plan)
              }
            },
            modifier = Modifier.weight(0.5f),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = palette.resumeBtnBackgroundColor),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
          ) {
            Row(
              modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.CenterVertically
            ) {
              // In the resume case, a null nextUp leaves this inner Row with no children, while
              // the click still calls playNextUp with that null.
              if (state.subscribed && !state.isCompleted() && state.series.isAvailable) {
                // Resume with the next episode
                state.nextUp?.let { nextEpisode ->
                  val userFriendlyName =
                    if (nextEpisode.userFrienlylistenOn.isNullOrEmpty()) nextEpisode.title else nextEpisode.userFrienlylistenOn.orEmpty()
                  Icon(
                    Icons.Default.PlayArrow,
                    contentDescription = "Play",
                    modifier = Modifier.size(32.dp),
                    tint = palette.resumeBtnTextColor
                  )
                  Spacer(modifier = Modifier.width(2.dp))
                  Text(
                    text = userFriendlyName,
                    color = palette.resumeBtnTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    maxLines = 1
                  )
                  Spacer(modifier = Modifier.width(12.dp))
                }
              } else {
                // Join, start or restart the plan
                if (!plan.isAvailable) {
                  val (imageVector, text) = if (!state.subscribed) {
                    Pair(Icons.Default.AddCircleOutline, "Join")
                  } else {
                    Pair(Icons.Default.Done, "Joined")
                  }
                  Icon(
                    imageVector,
                    contentDescription = text,
                    modifier = Modifier.size(24.dp),
                    tint = palette.resumeBtnTextColor
                  )
                  Spacer(modifier = Modifier.width(8.dp))
                }

                // Reaching this branch with an available plan that is not completed means the user
                // is not subscribed, so the label table is: available and completed gives restart,
                // available otherwise gives start plan, unavailable and subscribed gives joined,
                // and unavailable and not subscribed gives join plan.
                val text = if (plan.isAvailable) {
                  if (state.isCompleted()) R.string.action_restart else R.string.action_start_plan
                } else {
                  if (state.subscribed) R.string.action_joined else R.string.action_join_plan
                }

                Column(
                  verticalArrangement = Arrangement.SpaceAround,
                  horizontalAlignment = Alignment.Start
                ) {
                  Text(
                    text = stringResource(text),
                    color = palette.resumeBtnTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    lineHeight = 16.sp,
                    maxLines = 1
                  )
                  if (!plan.isAvailable) {
                    // The start-date line appears only for unavailable plans with a non-null
                    // availableOn. SimpleDateFormat here uses the device's default locale,
                    // producing an abbreviated month name followed by the day number.
                    plan.availableOn?.let {
                      Text(
                        text = "Begins " + SimpleDateFormat("MMM d").format(it),
                        color = palette.resumeBtnTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = heeboFamily(),
                        maxLines = 1
                      )
                    }
                  }
                }
              }
            }
          }
        }
        Row(
          modifier = Modifier.weight(0.5f),
          horizontalArrangement = Arrangement.End,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Favorite Series Button
          IconButton(onClick = {
            viewModel.toggleFavorite()
          }) {
            // toggleFavorite flips the value in the view model; the icon changes only when
            // favoriteState emits, choosing the solid drawable when active and the outline one
            // otherwise.
            Icon(
              painter = painterResource(id = if (isFavoriteActive) R.drawable.ic_favorite_solid_24 else R.drawable.ic_favorite_24),
              contentDescription = if (isFavoriteActive) "Remove from favorites" else "Add to favorites",
              tint = palette.textColor
            )
          }

          // Reminder Time Button
          IconButton(onClick = {
            viewModel.changeReminderActionClick()
          }) {
            // The bell is never toggled here: the click only asks the view model to start a
            // reminder change, and the icon follows whatever reminderState emits afterward.
            Icon(
              painter = painterResource(id = if (isRemindersActive.isEmpty()) R.drawable.ic_bell_outline else R.drawable.ic_bell),
              contentDescription = if (isRemindersActive.isEmpty()) "Add Reminder" else "Change Reminder",
              tint = palette.textColor
            )
          }

          // Share Series Button
          IconButton(onClick = {
            val container = plan.asAudioTracksContainer()
            mainActivityViewModel.setNewProcessedContainer(container)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, container)
          }) {
            // The share click builds the container once and passes that same instance to both
            // calls, first registering it as the processed container and then requesting the SHARE
            // action on it, in that order.
            Icon(
              painter = painterResource(id = R.drawable.ic_share_24),
              contentDescription = "Share",
              tint = palette.textColor
            )
          }
        }
      }

      Spacer(modifier = Modifier.height(12.dp))

      // Series Description
      Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The full description is handed over untruncated; TruncatedLabel receives the series
        // title to use as the heading of its "more" dialog.
        TruncatedLabel(
          text = plan.description,
          moreDialogTitle = plan.title,
          color = palette.textColor
        )
      }

      Spacer(modifier = Modifier.height(16.dp))

      // This band fills the full screen width with its own background, unlike the description
      // above, which is inset by 16dp on each side.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(color = colors.groupedCellBackground)
      ) {
        Row(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Weight 1f lets the two text lines take all width the Switch does not need, so long
          // translated strings wrap instead of pushing the Switch off screen.
          Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = stringResource(R.string.play_companion_verses),
              color = colors.label,
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = heeboFamily()
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
              text = stringResource(R.string.toggle_on_to_play_scripture_references_before_devotional),
              color = colors.secondaryLabel,
              fontSize = 13.sp,
              fontWeight = FontWeight.Normal,
              fontFamily = heeboFamily()
            )
          }
          Spacer(modifier = Modifier.size(8.dp))
          // The Switch is controlled by state: a tap only reports the new value to the view model,
          // and the thumb moves once a new Success state carries the updated playCompanionVerses.
          Switch(
            checked = state.playCompanionVerses,
            onCheckedChange = { isChecked ->
              viewModel.changePlayCompanionVerses(isChecked)
            },
            colors = SwitchDefaults.dwellColors()
          )
        }
      }

      // The congratulations view is appended below the settings band only for a completed plan,
      // the same condition that turns the primary button into restart.
      if (state.isCompleted()) {
        CompletedPlanCongratsView(plan.title)
      }
    }
}
