/*
 * Draws the header of a user playlist detail screen from a Success view state. It shows a square
 * artwork card, then the owner's name or a name prompt button, then a play and shuffle row, then
 * either download and share buttons or an add-to-library button, and an add-track block on the
 * user's own playlists. Clicks run lambdas that call three view models: the playlist one for
 * dialogs, messages and download state, the name-prompt one for the name prompt, and the main
 * activity one for playback and container actions. Each lambda is wrapped in remember keyed on the
 * objects it reads, so a new Success state builds a fresh lambda that acts on the current
 * playlist.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** Height the header is laid out for; the artwork gets what the rows below it leave. */
private val PLAYLIST_HEADER_HEIGHT = 446.dp

/**
 * Holds no state of its own except the remembered lambdas and the downloads state it observes;
 * everything else comes from success and the passed view models, and it must be called from
 * composition.
 */
@Composable
fun UserPlayListHeader(
    success: UserPlaylistViewState.Success,
    playlistViewModel: UserPlaylistDetailsViewModel,
    userNamePromptViewModel: UserNamePromptViewModel,
    mainActivityViewModel: MainActivityViewModel
) {

    // Supplies every color used below: the general text color, the Play button's background, label
    // and duration colors, and the tint of each icon.
    val background = success.headerDataModel.background
    val headerAspectRatio = 1f
    // 446dp minus 206dp gives 240dp, the largest side the artwork card may take.
    val maxHeight = PLAYLIST_HEADER_HEIGHT - 206.dp

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(16.dp))
        // Capped at 240dp high with a 1:1 aspect ratio, the card is at most 240×240dp; a narrower
        // parent shrinks it while keeping it square.
        Card(
            modifier = Modifier
                .heightIn(max = maxHeight)
                .aspectRatio(headerAspectRatio),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            )
        ) {
            // Passes the card's numeric dp value, 240, as a plain Int rather than a converted
            // pixel count.
            PlaylistArtworkView(
                artwork = success.headerDataModel.artworkState,
                size = maxHeight.value.toInt()
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        val ownerName = success.playlistInfo.playlist.author.name
        // With an empty owner name, an owned playlist shows the "Your Name" button below, and
        // anyone else's playlist shows no name line at all.
        if (ownerName.isNotEmpty()) {
            Text(
                text = ownerName,
                color = background.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        } else {
            if (success.playlistInfo.isMyPlaylist) {
                // Keyed on success so that a click opens the prompt for the current playlistInfo;
                // it passes false here, whereas the share path below passes true.
                val cb = remember(userNamePromptViewModel, success) {
                    { userNamePromptViewModel.showPrompt(success.playlistInfo, false) }
                }
                Button(
                    onClick = cb,
                    modifier = Modifier.height(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor =
                            background.textColor.copy(alpha = 0.1f)
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Default.AddCircleOutline,
                            "",
                            tint = background.textColor
                        )

                        Spacer(modifier = Modifier.size(6.dp))

                        // A literal label, while the Play button takes its label from string
                        // resources.
                        Text(
                            text = "Your Name",
                            color = background.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // Stacks with the 12dp spacer after this block, so the button has 24dp below it,
                // while a plain owner name gets 12dp.
                Spacer(modifier = Modifier.size(12.dp))
            }
        }

        Spacer(modifier = Modifier.size(12.dp))


        // Splits the action area into two halves: playback buttons on the left, library, download
        // and share buttons on the right.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Both inner rows carry weight 1f, so each gets half of the width left after the 16dp
            // side padding.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checks run in a fixed order: a user with no subscription sees the locked
                // dialog even on an empty playlist, and only subscribers reach the empty-playlist
                // message or playback.
                val resumeCommand = remember(playlistViewModel, success, mainActivityViewModel) {
                    {
                        val hasSubscription = UserState.hasSubscription()
                        when {
                            !hasSubscription -> {
                                playlistViewModel.showLockedDialog()
                            }

                            success.playlistInfo.isEmpty -> {
                                playlistViewModel.showEmptyPlaylistMsg(
                                    action = AdditionalAction.LISTEN
                                )
                            }

                            else -> {
                                // The playable item is built at click time from
                                // playlistViewModel.userPlayList rather than from success, so it
                                // reflects whatever that property holds when the button is
                                // pressed.
                                val trackItem =
                                    PlayableItem(playlistViewModel.userPlayList)
                                mainActivityViewModel.handleContainerAction(trackItem)
                            }
                        }

                    }
                }

                // The 48dp minimum height leaves room for the two stacked lines of text next to
                // the 32dp icon.
                Button(
                    onClick = resumeCommand,
                    modifier = Modifier
                        .heightIn(min = 48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = background.resumeBtnBackgroundColor
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {

                    Row(
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = "Play",
                            modifier = Modifier.size(32.dp),
                            tint = background.resumeBtnTextColor
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Column(horizontalAlignment = Alignment.Start) {
                            Text(
                                text = stringResource(R.string.play),
                                color = background.resumeBtnTextColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = heeboFamily(),
                                maxLines = 1
                            )
                            // The second line shows playlistInfo.subTitle in the duration color
                            // and is cut to one line so the button's height stays steady.
                            Text(
                                text = success.playlistInfo.subTitle,
                                color = background.resumeBtnDurationTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = heeboFamily(),
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }

                Spacer(modifier = Modifier.size(8.dp))

                // Works the same way as the Play lambda, with the same subscription and empty
                // checks in the same order; the only difference is that the item has its shuffle
                // flag set.
                val shuffleCommand = remember(playlistViewModel, success, mainActivityViewModel) {
                    {
                        val hasSubscription = UserState.hasSubscription()
                        when {
                            !hasSubscription -> {
                                playlistViewModel.showLockedDialog()
                            }

                            success.playlistInfo.isEmpty -> {
                                playlistViewModel.showEmptyPlaylistMsg(
                                    action = AdditionalAction.LISTEN
                                )
                            }

                            else -> {
                                val trackItem =
                                    PlayableItem(playlistViewModel.userPlayList)
                                // The flag is set on the new item before it is handed to
                                // handleContainerAction, so the main activity view model receives
                                // it already marked for shuffle.
                                trackItem.shuffle = true
                                mainActivityViewModel.handleContainerAction(trackItem)
                            }
                        }

                    }
                }

                // The fixed 56dp width fits the content exactly: 8dp spacer plus 24dp icon plus
                // 8dp spacer makes 40dp, and 8dp of content padding on each side adds 16dp.
                Button(
                    onClick = shuffleCommand,
                    modifier = Modifier
                        .heightIn(min = 44.dp)
                        .width(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent, // Set transparent background
                    ),
                    border = BorderStroke(1.dp, background.textColor),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)

                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Default.Shuffle,
                            contentDescription = "Play",
                            modifier = Modifier.size(24.dp),
                            tint = background.textColor
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }



            Row(modifier = Modifier
                .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.size(16.dp))
                // Download and share appear only for a playlist already in the library; otherwise
                // a single add-to-library button takes their place.
                if (success.playlistInfo.playlist.inLibrary) {
                    // The by delegate means playlistViewModel.downloadsState is a State whose
                    // value is read as a Boolean; remember with no keys keeps the first State
                    // object for as long as this branch stays in composition.
                    val downloadsState by remember { playlistViewModel.downloadsState }
                    // downloadsState is not a remember key, yet the lambda reads it through its
                    // delegate each time it runs, so a click sees the current value and not the
                    // value from when the lambda was built.
                    val downloadCommand =
                        remember(playlistViewModel, success, mainActivityViewModel) {
                            {
                                val hasSubscription = UserState.hasSubscription()

                                when {
                                    // If the user doesn't have a subscription we should block them
                                    // from adding to downloads unless we are allowing them to remove
                                    // the playlist from their downloads
                                    !hasSubscription && !downloadsState -> {
                                        playlistViewModel.showLockedDialog()
                                    }

                                    success.playlistInfo.isEmpty && !downloadsState -> {
                                        playlistViewModel.showEmptyPlaylistMsg(
                                            action = AdditionalAction.ADD_TO_DOWNLOADS
                                        )
                                    }

                                    else -> {
                                        // A single container instance is built and passed to both
                                        // setNewProcessedContainer and
                                        // handleAdditionalOnContainer, and it is registered first.
                                        val containerToDownload =
                                            success.playlistInfo.asAudioTrackContainer()

                                        mainActivityViewModel.setNewProcessedContainer(containerToDownload)
                                        mainActivityViewModel.handleAdditionalOnContainer(
                                            if (downloadsState) {
                                                AdditionalAction.REMOVE_FROM_DOWNLOADS
                                            } else {
                                                AdditionalAction.ADD_TO_DOWNLOADS
                                            }, containerToDownload
                                        )
                                        // Called after the action is dispatched, with 500L; it is
                                        // the only call in this header that asks for
                                        // downloadsState to be updated.
                                        playlistViewModel.updateDownloadsState(500L)
                                    }
                                }
                            }
                        }
                    // Dimmed to half opacity only when the playlist is empty and not downloaded,
                    // the case where a click can only show the empty message; it stays clickable
                    // either way.
                    IconButton(
                        modifier = Modifier.alpha(
                            if (success.playlistInfo.isEmpty &&
                                !downloadsState
                            ) {
                                0.5f
                            } else {
                                1f
                            }
                        ),
                        onClick = downloadCommand
                    ) {
                        Icon(
                            painter = painterResource(
                                if (downloadsState) {
                                    R.drawable.ic_remove_download_action
                                } else {
                                    R.drawable.ic_download_action
                                }
                            ),
                            contentDescription =
                                if (downloadsState) {
                                    "Remove from downloads"
                                } else {
                                    "Add to downloads"
                                },
                            tint = background.textColor
                        )
                    }

                    // Share has no subscription check; an empty playlist stops it first, then a
                    // pending user-name prompt, and only then is the container shared.
                    val shareCommand =
                        remember(success, playlistViewModel, userNamePromptViewModel, mainActivityViewModel) {
                            {
                                when {
                                    success.playlistInfo.isEmpty -> {
                                        playlistViewModel.showEmptyPlaylistMsg(
                                            action = AdditionalAction.SHARE
                                        )
                                    }

                                    // When the view model says a name is still needed, the prompt
                                    // opens with true instead of sharing, so the share goes ahead
                                    // only on a later click.
                                    playlistViewModel.needToShowUserNamePrompt() -> {
                                        userNamePromptViewModel.showPrompt(
                                            success.playlistInfo,
                                            true
                                        )
                                    }

                                    else -> {
                                        val containerToShare =
                                            success.playlistInfo.asAudioTrackContainer()

                                        mainActivityViewModel.setNewProcessedContainer(containerToShare)
                                        mainActivityViewModel.handleAdditionalOnContainer(
                                            action = AdditionalAction.SHARE,
                                            container = containerToShare
                                        )
                                    }
                                }


                            }
                        }
                    // Dimmed whenever the playlist is empty, whatever the download state, matching
                    // the first check in shareCommand.
                    IconButton(
                        modifier = Modifier.alpha(
                            if (success.playlistInfo.isEmpty) {
                                0.5f
                            } else {
                                1f
                            }
                        ),
                        onClick = shareCommand
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_share_24),
                            contentDescription = "Share",
                            tint = background.textColor
                        )
                    }
                } else {
                    // Keyed only on playlistViewModel, since the lambda reads nothing from
                    // success.
                    val addToLibraryCommand = remember(playlistViewModel) {
                        { playlistViewModel.addToLibrary() }
                    }
                    // Dimmed when the playlist is empty, though the click handler has no empty
                    // check and always calls addToLibrary.
                    IconButton(
                        modifier = Modifier.alpha(
                            if (success.playlistInfo.isEmpty) {
                                0.5f
                            } else {
                                1f
                            }
                        ),
                        onClick = addToLibraryCommand
                    ) {
                        Icon(
                            Icons.Default.AddCircleOutline,
                            "Add to library",
                            tint = background.textColor
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.size(8.dp))


        // The add-track block appears only on the user's own playlists, the same condition that
        // gates the name prompt button above.
        if (success.playlistInfo.isMyPlaylist) {
            val addNewTrackCommand = remember(playlistViewModel) {
                { playlistViewModel.onAddNewTrackClick() }
            }
            AddNewTrackBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 64.dp),
                addNewTrackCommand
            )
        }

    }

}
