/*
 * Shows release notes in a full-height modal bottom sheet whenever the view model's showWhatsNew
 * value is non-null, and shows nothing while it is null. The payload is turned into UI state by
 * ReleaseNoteMapper, and each resulting card becomes one page of a horizontal pager with an image,
 * an italic title and body text. A fixed bar of dots along the bottom marks the pager's current
 * page. Both ways of closing the sheet, the outside dismiss and the close icon, launch a coroutine
 * in the remembered scope that animates the sheet away and calls hideWhatsNew.
 */
package com.peltara.dwell.screens.settings.compose.whats_new

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.screens.onboarding.paywall.view.ActionIcon
import com.peltara.dwell.screens.settings.compose.whats_new.mapper.ReleaseNoteMapper
import com.peltara.dwell.utils.compose.SheetUpwardOverflowAbsorber
import com.peltara.dwell.utils.compose.squareCoverArt
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.launch

@Composable
internal fun WhatsNewScreen(
    viewModel: WhatsNewViewModel,
    uiMapper: ReleaseNoteMapper = ReleaseNoteMapper(),
) {
    // The holder is remembered without keys, so it is captured once for as long as this composable
    // stays in composition; a different holder exposed later by the view model would not be seen
    // here.
    val showWhatsNew = remember { viewModel.showWhatsNew }
    val scope = rememberCoroutineScope()

    // Skipping the partially expanded state makes the sheet open straight to full expansion, with
    // no half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Reading the value here means a null payload composes nothing at all, so clearing it in the
    // view model removes the sheet from composition entirely.
    showWhatsNew.value?.let { payload ->
        val uiState = uiMapper.toUi(payload)
        // This height is used twice, as the pager's bottom padding and as the height of the dot
        // bar, so the last lines of a page stay above the bar that is drawn over it; changing it
        // here moves both together.
        val bottomChromeHeight = 80.dp

        val cards = uiState.cards
        // The page count is read through a lambda, so the pager follows the size of the current
        // cards list; cards[page] below depends on the two staying equal.
        val pagerState = rememberPagerState(pageCount = { uiState.cards.size })

        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // The hide animation is awaited before the payload is cleared, because
                    // clearing it first would take the sheet out of composition before it has
                    // finished sliding away.
                    sheetState.hide()
                    viewModel.hideWhatsNew()
                }
            },
            sheetState = sheetState,
            containerColor = DwellColor.background.toColor(),
            dragHandle = {},
        ) {
            // The content takes 90% of the height the sheet offers, so the sheet never covers the
            // whole screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.9f)
                    .nestedScroll(SheetUpwardOverflowAbsorber)
                    // Swallows vertical drags inside the content
                    .draggable(
                        orientation = Orientation.Vertical,
                        state = rememberDraggableState(onDelta = {}),
                    ),
            ) {
                // Children of the enclosing Box are stacked in order, so this close-icon row sits
                // at the top right and the Column that follows is laid over it; the Column's 32dp
                // top spacer leaves room for the icon.
                Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                    Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                        // The close icon makes the same two calls as onDismissRequest, launched in
                        // the remembered scope because hide is a suspending call.
                        ActionIcon({
                            scope.launch {
                                viewModel.hideWhatsNew()
                                sheetState.hide()
                            }
                        })
                    }
                }
                // The Column takes 95% of the Box's height, which is itself 90% of the sheet's.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.95f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(32.dp))
                    Icon(
                        imageVector = Icons.Default.Bolt,
                        contentDescription = "What's New",
                        modifier = Modifier.size(36.dp),
                        tint = DwellColor.secondaryTint.toColor()
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        text = "What's New",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = DwellColor.label.toColor(),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    // The pager fills whatever height is left under the header, and its bottom
                    // padding of bottomChromeHeight keeps pages clear of the dot bar.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(
                                bottom = bottomChromeHeight
                            ),
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        val card = cards[page]

                        // The scroll state is created inside the page lambda, so each page scrolls
                        // vertically on its own and keeps its position only while that page is
                        // composed.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Card(
                                modifier = Modifier.squareCoverArt(0.6f),
                                shape = RoundedCornerShape(16.dp),
                                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                            ) {
                                // The image model is given as a lambda, a spinner is centred in
                                // the card while the image loads, and the empty failure slot
                                // leaves the card blank if loading fails.
                                GlideImage(
                                    imageModel = { card.imageUrl },
                                    imageOptions = ImageOptions(
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    ),
                                    loading = {
                                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                                    },
                                    failure = {},
                                )
                            }
                            Spacer(Modifier.height(16.dp))
                            Text(
                                text = card.title,
                                modifier = Modifier.padding(horizontal = 8.dp),
                                color = DwellColor.label.toColor(),
                                fontSize = 26.sp,
                                fontStyle = FontStyle.Italic,
                                fontFamily = selfModernFamily(),
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(16.dp))
                            // The body text is drawn by FeatureBodyText, which receives both the
                            // card and the view model.
                            FeatureBodyText(
                                card,
                                viewModel,
                            )
                        }
                    }
                }
                // This full-size Box pins the dot bar to the bottom edge, drawing it over the
                // pager rather than placing it below it in the layout.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(bottomChromeHeight)
                            .background(DwellColor.groupedCellBackground.toColor()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .height(36.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // One dot is drawn per card index. With 3 cards and currentPage 1, the
                            // dots come out as tint, pink, tint.
                            cards.indices.forEach {
                                // Reading pagerState.currentPage here recomposes the dots whenever
                                // the pager's current page changes.
                                val color = if (pagerState.currentPage == it) {
                                    DwellColor.dwellNewPink.toColor()
                                } else {
                                    DwellColor.secondaryTint.toColor()
                                }
                                // The background is applied after 4dp of padding, so each 15dp
                                // slot shows a 7dp circle (15 − 2 × 4), with the padding spacing
                                // the dots apart.
                                Box(
                                    modifier = Modifier
                                        .size(15.dp)
                                        .padding(4.dp)
                                        .background(color, CircleShape)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
