/*
 * Builds the Compose UI for an audiobook details screen: a full-screen background, a navigation
 * header, and a lazy list holding a book header followed by one tappable row per section.
 * Everything reads from state holders on AudioBookDetailsViewModel, and while audioBookState is
 * null the list is replaced by a centered spinner. Playback and navigation calls go to the details
 * view model. Favorite, download and share actions go through MainActivityViewModel, with the
 * container first handed to setNewProcessedContainer and then passed to
 * handleAdditionalOnContainer. SectionItemTrack renders a row for an AudioTrackEntity instead of
 * an AudioBookSection and animates an icon for the track that is playing.
 */
package com.peltara.dwell.screens.audiobook

import com.peltara.dwell.screens.base.common.compose.buttons.PlayIntroButton
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.customWidgets.compose.TruncatedLabel
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.squareCoverArt
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Draws the header and the section list for the current audiobook state; the caller supplies the
 * background behind it.
 */
@Composable
fun AudioBookContent(viewModel: AudioBookDetailsViewModel, mainActivityViewModel: MainActivityViewModel) {
    val state = rememberLazyListState()
    // The value is read directly on each composition, so a new state from the view model
    // recomposes this function with the new title, background and sections.
    val audioBookState = viewModel.audioBookState.value
    val colors = DwellTheme.colors

    // While the state is null, the header shows the localized loading string and the regular
    // background.
    val title = audioBookState?.audioBook?.title ?: stringResource(R.string.loading)
    val background = audioBookState?.background ?: ShowCaseBackground.RegularBG

    // NavHeader is emitted whether or not the book has loaded, so back and the actions button stay
    // reachable during loading.
    NavHeader(
        title = title,
        background = background,
        onBackClick = { viewModel.closeScreen() },
        onActionClick = { viewModel.showAdditionalActionsDialog() },
    )

    // A null state means nothing is ready, so only the spinner branch below renders; a non-null
    // state always carries the sections list used for the rows.
    if (audioBookState != null) {
        val audioBookSections = audioBookState.audioBookSections

        LazyColumn(
            state = state
        ) {
            // The fixed key keeps the header's remembered state tied to this item as the list
            // scrolls and the sections change.
            item(
                key = "header",
            ) {
                // The header uses the current audioBookState, so it picks up later values while
                // the item stays in composition.
                val bookState = audioBookState
                AudioBookHeader(
                    bookState = bookState,
                    viewModel = viewModel,
                    mainActivityViewModel = mainActivityViewModel
                )
            }


            // Rows are keyed by section id, and LazyColumn rejects duplicate keys, so ids must be
            // unique within audioBookSections. On tap, the index is looked up with indexOf, which
            // returns the first equal element: for sections A, B and C, tapping C calls
            // playSection(2).
            items(
                items = audioBookSections,
                key = { section -> section.id }
            ) { section ->
                SectionItem(
                    data = section,
                    clickListener = { viewModel.playSection(audioBookSections.indexOf(section)) }
                )
            }
        }
    } else {
        // Loading placeholder shown in place of the list until audioBookState becomes non-null.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = colors.dwellNewPink
            )
        }
    }
}

/**
 * Entry composable for the screen: emits a background layer and then the content column into the
 * caller's layout.
 */
@Composable
fun AudioBookDetailsScreenView(
    viewModel: AudioBookDetailsViewModel,
    mainActivityViewModel: MainActivityViewModel,
) {
    // remember keeps the holder object obtained on first composition, so later reads go through
    // that same instance for as long as this composable stays in composition.
    val audioBookState = remember { viewModel.audioBookState }
    val showCaseState = audioBookState.value
    // Keyed on the background value, so the image is extracted again only when the background
    // changes. Only BlurHashBG yields an image; every other background, or a null state, gives
    // null.
    val showCaseBgImage = remember(showCaseState?.background) {
        when (val bg = showCaseState?.background) {
            is ShowCaseBackground.BlurHashBG -> bg.image
            else -> null
        }
    }
    val colors = DwellTheme.colors

    // A non-null image means the background was a BlurHashBG when it was remembered. Otherwise a
    // plain fill in the theme background color is drawn.
    if (showCaseBgImage != null) {
        if (showCaseState?.background is ShowCaseBackground.BlurHashBG) {
            BlurHashBackground(
                showCaseBgImage,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
        )
    }

    // The content column is emitted after the background, so in a stacking parent it draws on top
    // of it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AudioBookContent(
            viewModel = viewModel,
            mainActivityViewModel = mainActivityViewModel
        )
    }
}



/**
 * Header item for the list: cover art, credits, optional intro button, play or resume button,
 * action icons and description.
 */
@Composable
fun AudioBookHeader(
    bookState: AudioBookShowCaseState,
    viewModel: AudioBookDetailsViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    val audioBook = bookState.audioBook
    // These three holders are remembered once. Their values are read inside the layout and click
    // lambdas, so those reads see the latest state whenever the header recomposes or a button is
    // tapped.
    val progressState = remember { viewModel.audioBookProgressState }
    val downloadsState = remember { viewModel.downloadsState }
    val favoritesState = remember { viewModel.favoritesState }
    val background = bookState.background
    val colors = DwellTheme.colors

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Card(
            modifier = Modifier.squareCoverArt(0.5f),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // Loads the large square variant of the cover. A spinner shows while loading and a
            // play icon shows if loading fails.
            GlideImage(
                imageModel = { audioBook.images.square?.variantUrls?.large },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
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
                failure = {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "Back",
                        tint = colors.label
                    )
                },
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "By ",
                color = background.textColor,
                fontSize = 14.sp,
                fontFamily = heeboFamily()
            )
            // A missing author name becomes an empty string, so the "By " prefix still shows on
            // its own.
            Text(
                text = audioBook.authorName() ?: "",
                color = background.textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Narrated By ",
                color = background.textColor,
                fontSize = 14.sp,
                fontFamily = heeboFamily()
            )
            Text(
                text = audioBook.narratorName() ?: "",
                color = background.textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The intro button and its trailing spacer appear only when the book has an audio
        // description.
        audioBook.audioDescription?.let {
            PlayIntroButton(
                modifier = Modifier.height(36.dp),
                title = audioBook.audioDescription?.title ?: "",
                colors = background
            ) {
                // If no intro container can be built, the tap does nothing; otherwise the
                // container goes to the main activity view model's play handling.
                audioBook.asAudioBookIntroTrackContainer()
                    ?.let { mainActivityViewModel.handlePlayAction(it) }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }

        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The resume button and the icon row each take weight 0.5f, so they split the row
            // width evenly.
            Button(
                onClick = { viewModel.resumeAudioBook() },
                modifier = Modifier
                    .weight(0.5f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = background.resumeBtnBackgroundColor),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "Play",
                        modifier = Modifier.size(32.dp),
                        tint = background.resumeBtnTextColor
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // Once progress has started, the button shows "Resume" with the remaining time
                    // underneath, for example "12m left" when timeLeft is "12m". Before that it
                    // shows the plain "Play" label.
                    if (progressState.value.started) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.resume),
                                color = background.resumeBtnTextColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = heeboFamily(),
                                maxLines = 1
                            )
                            Text(
                                text = "${progressState.value.timeLeft} left",
                                color = background.resumeBtnTextColor,
                                fontSize = 12.sp,
                                fontFamily = heeboFamily(),
                                maxLines = 1
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(R.string.play),
                            color = background.resumeBtnTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = heeboFamily(),
                            maxLines = 1
                        )
                    }

                    Spacer(modifier = Modifier.width(12.dp))
                }
            }

            Row(
                modifier = Modifier
                    .weight(0.5f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tap builds a fresh tracks container from the book and its sections. It is
                // registered with setNewProcessedContainer before the same instance is passed to
                // the action handler.
                IconButton(
                    onClick = {
                        bookState.audioBookWithSections.asAudioTracksContainer()
                            .let {
                                mainActivityViewModel.setNewProcessedContainer(it)
                                // The action is chosen from the favorites state at tap time: true
                                // sends REMOVE_FROM_FAVORITES and false sends ADD_TO_FAVORITES.
                                mainActivityViewModel.handleAdditionalOnContainer(
                                    if (favoritesState.value) AdditionalAction.REMOVE_FROM_FAVORITES else AdditionalAction.ADD_TO_FAVORITES,
                                    it
                                )

                                // The heart icon follows favoritesState, so it changes only after
                                // the view model updates that state in response to this call with
                                // 500L, not directly on tap.
                                viewModel.updateFavoritesState(500L)
                            }
                    }
                ) {
                    Icon(
                        painter = painterResource(if (favoritesState.value) R.drawable.ic_favorite_solid_24 else R.drawable.ic_favorite_24),
                        contentDescription = "Favorite",
                        tint = background.textColor
                    )
                }
                IconButton(
                    onClick = {
                        bookState.audioBookWithSections.asAudioTracksContainer()
                            .let {
                                mainActivityViewModel.setNewProcessedContainer(it)
                                // Mirrors the favorites toggle: a true downloads state sends
                                // REMOVE_FROM_DOWNLOADS and false sends ADD_TO_DOWNLOADS.
                                mainActivityViewModel.handleAdditionalOnContainer(
                                    if (downloadsState.value) AdditionalAction.REMOVE_FROM_DOWNLOADS else AdditionalAction.ADD_TO_DOWNLOADS,
                                    it
                                )

                                // The download icon updates only when the view model changes
                                // downloadsState after this call.
                                viewModel.updateDownloadsState(500L)
                            }
                    }
                ) {
                    Icon(
                        painter = painterResource(if (downloadsState.value) R.drawable.ic_remove_download_action else R.drawable.ic_download_action),
                        contentDescription = "Download",
                        tint = background.textColor
                    )
                }
                // Share uses the same container flow as the toggles but has no state to refresh
                // afterwards.
                IconButton(
                    onClick = {
                        bookState.audioBookWithSections.asAudioTracksContainer()
                            .let {
                                mainActivityViewModel.setNewProcessedContainer(it)
                                mainActivityViewModel.handleAdditionalOnContainer(
                                    AdditionalAction.SHARE,
                                    it
                                )
                            }
                    }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share_24),
                        contentDescription = "Share",
                        tint = background.textColor
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The book title is passed as the title of the label's "more" dialog for the full
            // description.
            TruncatedLabel(
                text = audioBook.description,
                moreDialogTitle = audioBook.title,
                color = background.textColor
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * One list row for an audiobook section: thumbnail, optional lock, element label, optional title
 * and duration, followed by a divider pair.
 */
@Composable
fun SectionItem(
    data: AudioBookSection,
    clickListener: () -> Unit
) {
    val colors = DwellTheme.colors

    Row(
        modifier = Modifier
            .background(colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .wrapContentHeight()
            .clickable { clickListener() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // Keyed on the section id, this prints once when the row first composes and again only if
        // the id changes, not on every recomposition.
        LaunchedEffect(key1 = data.id) { println("ITEM ${data.id} UPDATED = $data") }

        Box(
            modifier = Modifier
                .size(56.dp)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The small square variant is decoded at 56dp converted to pixels and cached on disk
            // in both original and resized forms.
            GlideImage(
                imageModel = { data.images.square?.variantUrls?.small },
                requestOptions = {
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Dimens.dpToPx(56))
                },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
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
                failure = {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "Back",
                        tint = colors.label
                    )
                },
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Reading the subscription value here recomposes the row when the subscription
                // state changes.
                val isSubscribed = UserState.subscriptionState.value
                // The lock shows only when the section is not available to sample-plan users and
                // the user is not subscribed. For example, a subscriber never sees it, and an
                // unsubscribed user sees it only on sections flagged as unavailable to sample-plan
                // users.
                if (data.availableForSamplePlanUsers.not() && !isSubscribed) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(13.dp),
                        tint = Color.Unspecified
                    )
                }

                Text(
                    text = data.element,
                    color = colors.label,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }

            Spacer(modifier = Modifier.height(2.dp))

            // A null title skips both the title text and its spacer, so the duration sits directly
            // under the element label.
            if (data.title != null) {
                Text(
                    text = data.title,
                    color = colors.label,
                    fontSize = 14.sp,
                    fontFamily = heeboFamily()
                )

                Spacer(modifier = Modifier.height(2.dp))
            }

            val duration = data.voiceover.duration
            // The formatted duration is cached and recomputed only when the voiceover duration
            // changes.
            val prettyDuration = remember(duration) { prettyDuration(duration) }

            Text(
                text = prettyDuration,
                color = colors.secondaryLabel,
                fontSize = 12.sp,
                fontFamily = heeboFamily()
            )
        }
    }

    // The full-width line in the background color lies underneath, so the first 16dp show no
    // separator and the 0.5dp adaptive separator starts after the indent.
    Box { // Use Box to stack the dividers
        // Full width divider
        HorizontalDivider(
            thickness = 1.dp,
            color = colors.background
        )
        // Indented divider
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = (0.5).dp,
            color = colors.adaptiveSeparator
        )
    }
}

/**
 * Row for a stored audio track within a container, marking the current track with an animated icon
 * while it plays.
 */
@Composable
fun SectionItemTrack(
    container: AudioTracksContainer,
    data: AudioTrackEntity,
    isCurrent: Boolean,
    isPlaying: Boolean,
    clickListener: () -> Unit
) {
    // IntrinsicSize.Min makes the row exactly as tall as its tallest child needs, with 12dp of
    // vertical padding around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp) // Apply padding directly to the Row
            .height(IntrinsicSize.Min)
            .clickable { clickListener() },
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Section image
        Box(
            modifier = Modifier
                .size(56.dp)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Uses the track's own small square artwork when present, otherwise the container's
            // TILE-sized artwork.
            GlideImage(
                imageModel = { data.smallSquareArtworkUrl ?: container.artworkUrl(ArtworkSize.TILE) },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                ),
                loading = {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = toColor(DwellColor.dwellNewPink)
                    )
                },
                failure = {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "Back",
                        tint = toColor(DwellColor.label)
                    )
                }
            )
        }

        Spacer(modifier = Modifier.width(16.dp))


            // Section Details (Reference and Duration)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Section Reference
                Text(
                    text = when {
                        // For book sections, the title is appended after the references only when
                        // it differs from them. References "John 3" with title "Night visit" give
                        // "John 3: Night visit", while a title equal to the references gives just
                        // "John 3".
                        data.trackType == TrackType.AUDIO_BOOK_SECTION.value -> {
                            if (data.title != null && (data.title != data.scriptureReferences)) {
                                "${data.scriptureReferences}: ${data.title}"
                            } else {
                                data.scriptureReferences ?: ""
                            }
                        }

                        // Listening-plan tracks show references only; any other track type shows
                        // its title, or an empty string if the title is null.
                        data.trackType == TrackType.LISTENING_PLAN_TRACK.value -> data.scriptureReferences ?: ""
                        else -> data.title ?: ""
                    },
                    color = toColor(DwellColor.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )

                // Section Duration
                if (data.duration > 0) {
                    // The duration line and its spacer are omitted when the duration is zero or
                    // negative.
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = prettyDuration(data.duration),
                        color = toColor(DwellColor.secondaryLabel),
                        fontSize = 12.sp,
                        fontFamily = heeboFamily()
                    )
                }
            }


        // Pulsing Audio Icon
        if (isCurrent && isPlaying) {
            // The animation exists only while the track is both current and playing, so it is
            // dropped from composition as soon as either flag turns false. Alpha moves linearly
            // from 1 to 0.3 over 1000ms and back, giving a 2000ms pulse.
            val infiniteTransition = rememberInfiniteTransition()
            val alpha by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 0.3f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )

            // The animated alpha is applied to the pink tint, so the icon fades rather than
            // changes size.
            Icon(
                imageVector = Icons.Outlined.GraphicEq,
                contentDescription = "Pulsing Audio Icon",
                modifier = Modifier
                    .size(24.dp),
                tint = toColor(withAlpha(DwellColor.dwellNewPink, alpha))
            )
        }
    }

    // Divider
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        thickness = 1.dp,
        color = toColor(DwellColor.adaptiveSeparator)
    )
}
