/*
 * Draws the screen for one Bible book from the current value of the view model's book state. That
 * value is a loading screen, an error screen with retry, or on success a background plus a
 * five-column grid. The grid's first item spans the whole width and holds the header; each
 * remaining cell is a chapter. Header buttons and chapter cells pass their clicks to
 * ScriptureBookViewModel. The favourite and download toggles first send an action on the book to
 * MainActivityViewModel, then ask the book's view model to update the matching flag. The two
 * lambdas at the top fill Glide's loading and failure slots for the artwork.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.data.ScriptureBookViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

// Spinner shown while the image is loading
internal val imageLoadingContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = { _ ->
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The box sets no content alignment, so this 24dp spinner sits at the top-start corner of
        // the image area, not in its centre.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor()
        )
    }
}

// Fallback icon shown when the image fails to load
internal val imageFailureContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = { _ ->
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellColor.label.toColor()
    )
}

/**
 * A Bible book: its artwork, name and description, play-all, favourite, download and more actions,
 * and a grid of its chapters (tap plays, long press opens the chapter's actions). In a search
 * mode other than REGULAR a tapped chapter is added to the playlist being edited instead.
 */
@Composable
fun ScriptureBookDetailsScreenView(
    viewModel: ScriptureBookViewModel,
    mainViewModel: MainActivityViewModel,
    searchMode: SearchMode,
) {
    // Worked out once per composition and shared by the title, headings, icons and chapter cells.
    val labelColor = DwellColor.label.toColor()
    // Binding the state in the `when` smart-casts it, so each branch can read its own fields. On
    // error, retry calls load() and close calls closeScreen().
    when (val state = viewModel.scriptureBookViewState.value) {
        is ScriptureBookViewState.Loading -> ContainerDetailsLoadingScreen(null) { viewModel.closeScreen() }
        is ScriptureBookViewState.Error ->
            ContainerDetailsErrorScreen(state.message, { viewModel.closeScreen() }, { viewModel.load() })
        is ScriptureBookViewState.Success -> {
            val book = state.book
            val bg = state.background
            // Only the BlurHashBG variant gets the blurred artwork background. Every other
            // background falls back to the flat theme colour. Either way it is emitted before the
            // grid.
            if (bg is ShowCaseBackground.BlurHashBG) BlurHashBackground(bg.image, Modifier.fillMaxSize())
            else Box(Modifier.fillMaxSize().background(DwellColor.background.toColor()))
            // The column count is fixed at five whatever the screen width. For example, 23
            // chapters fill four full rows plus a row of three, below the header row.
            LazyVerticalGrid(columns = GridCells.Fixed(5), modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp)) {
                // A span of maxLineSpan puts the header on a row of its own across all five
                // columns, instead of one narrow cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth()) {
                            // The back button sits alone in a full-width row, so it stays at the
                            // start edge while the rest of the column is centred.
                            IconButton(onClick = { viewModel.closeScreen() }) {
                                Icon(painterResource(R.drawable.ic_action_bar_back), contentDescription = null, tint = labelColor)
                            }
                        }
                        // Glide loads the artwork into a fixed 180dp square, cropping it to fill.
                        // The spinner and fallback icon above are passed in for its loading and
                        // failed states.
                        GlideImage(
                            imageModel = { book.artwork },
                            modifier = Modifier.size(180.dp),
                            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                            loading = imageLoadingContent,
                            failure = imageFailureContent,
                        )
                        Text(book.title, color = labelColor, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
                        // A null description becomes empty text, but the 8dp padding is still
                        // kept.
                        Text(book.desc ?: "", color = DwellColor.secondaryLabel.toColor(), fontSize = 14.sp, modifier = Modifier.padding(8.dp))
                        // The play, favourite, download and more buttons appear only in REGULAR
                        // mode. Every other search mode shows just the header text and the chapter
                        // grid.
                        if (searchMode == SearchMode.REGULAR) {
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Button(
                                    onClick = { viewModel.playAll() },
                                    colors = ButtonDefaults.buttonColors(containerColor = DwellColor.dwellNewPink.toColor())
                                ) { Text(stringResource(R.string.action_listen)) }
                                // The flag is read during composition. The click below picks add
                                // or remove from this captured value, so the action always matches
                                // the icon on screen.
                                val favorite = viewModel.favoritesState.value
                                // The favourite change goes through the main view model with the
                                // book turned into an audio-tracks container. After that, the
                                // book's view model is asked to update its own flag. The icon
                                // changes only when that flag changes, never directly from this
                                // click.
                                IconButton(onClick = {
                                    mainViewModel.handleAdditionalOnContainer(
                                        if (favorite) AdditionalAction.REMOVE_FROM_FAVORITES else AdditionalAction.ADD_TO_FAVORITES,
                                        book.asAudioTracksContainer()
                                    )
                                    viewModel.updateFavoritesState(500)
                                }) {
                                    Icon(
                                        painterResource(if (favorite) R.drawable.ic_favorite_solid_24 else R.drawable.ic_favorite_24),
                                        contentDescription = null, tint = labelColor
                                    )
                                }
                                // Download state follows the same pattern as favourites: the
                                // captured flag picks the action and the icon. After sending the
                                // action, the book's view model is asked to update the flag.
                                val downloaded = viewModel.downloadsState.value
                                IconButton(onClick = {
                                    mainViewModel.handleAdditionalOnContainer(
                                        if (downloaded) AdditionalAction.REMOVE_FROM_DOWNLOADS else AdditionalAction.ADD_TO_DOWNLOADS,
                                        book.asAudioTracksContainer()
                                    )
                                    viewModel.updateDownloadsState(1000)
                                }) {
                                    Icon(
                                        painterResource(if (downloaded) R.drawable.ic_remove_download_action else R.drawable.ic_download_action),
                                        contentDescription = null, tint = labelColor
                                    )
                                }
                                // The more button hands the book's extra actions to the view
                                // model.
                                IconButton(onClick = { viewModel.showAdditionalActions() }) {
                                    Icon(painterResource(R.drawable.ic_more_horiz_24), contentDescription = null, tint = labelColor)
                                }
                            }
                        }
                        // This is the last piece of the full-width header. The chapter cells start
                        // on the next grid row.
                        Text(
                            stringResource(R.string.chapters), color = labelColor, fontWeight = FontWeight.Bold,
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp, start = 6.dp)
                        )
                    }
                }
                // Each chapter gets one cell, in list order. The callback's Boolean sends true to
                // didSelect and false to longPressOn, tagged with the CONTAINER_DETAILS context.
                items(state.chaptes) { chapter ->
                    ChapterItem(chapter.chapterName, labelColor, Modifier) { tap ->
                        if (tap) viewModel.didSelect(chapter)
                        else viewModel.longPressOn(chapter, AdditionalActionContext.CONTAINER_DETAILS)
                    }
                }
            }
        }
    }
}
