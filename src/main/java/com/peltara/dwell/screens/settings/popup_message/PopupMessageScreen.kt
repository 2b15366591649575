/*
 * Shows a popup message as a full-height modal bottom sheet whenever the view model's
 * popUpMessageState holds an item, and shows nothing while it is null. The sheet stacks a centred
 * title with a close icon, a scrollable middle with image, heading and message, and an optional
 * link button at the bottom. Both dismissal paths call hidePopupMessage on the view model and
 * animate the sheet closed: swiping or tapping outside, and the close icon. The link button sends
 * links that start with "peltara" to DwellUrlHelper, share actions to the view model, and any
 * other URL to an external ACTION_VIEW intent.
 */
package com.peltara.dwell.screens.settings.popup_message

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.data.models.remote.popup.LinkActionType
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.screens.onboarding.paywall.view.ActionIcon
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch

@Composable
fun PopupMessageScreen(
    viewModel: TabsViewModel
) {

    // The holder is remembered once, so every recomposition reads the same object; the sheet below
    // is composed only while its value is non-null.
    val state = remember { viewModel.popUpMessageState }
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true the sheet opens straight to its expanded height and
    // never stops at a half-open position.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    state.value?.let { item ->
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the closing animation ends, so on this path the item
                    // is cleared only after the sheet has slid away.
                    modalSheetState.hide()
                    viewModel.hidePopupMessage()
                }
            },
            sheetState = modalSheetState,
            containerColor = DwellColor.background.toColor(),
            dragHandle = {}
        ) {
            // Dividing the pixel height by density gives the screen height in dp. For example,
            // 2400 px at density 3.0 is 800 dp, so the column below is capped at 720 dp.
            val heightScreen = LocalContext.current.resources.displayMetrics.heightPixels/ LocalContext.current.resources.displayMetrics.density
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = (heightScreen * 0.9f).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The link button appears only when both the text and the URL are non-empty;
                // having just one of them shows no button.
                val hasLinkText = item.linkText.isNotEmpty()
                val hasLinkUrl = item.linkUrl.isNotEmpty()

                // The title and the close icon share one Box, so the title stays centred across
                // the full width while the icon overlays its right end.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)) {
                    Text(
                        text = item.pageTitle,
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = DwellColor.label.toColor(),
                            fontWeight = FontWeight.Normal,
                            fontSize = 22.sp
                        )
                    )

                    Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                        ActionIcon(onClick = {
                            coroutineScope.launch {
                                // On this path the view model is cleared before hide() is called,
                                // the reverse of the order used in onDismissRequest.
                                viewModel.hidePopupMessage()
                                modalSheetState.hide()
                            }
                        })
                    }
                }

                // weight(1f) gives the scrolling middle section whatever height is left between
                // the title row and the button. A long message then scrolls inside it instead of
                // pushing the button past the 90% cap.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Box(
                        modifier = Modifier
                            .height(180.dp)
                            .fillMaxWidth()
                    ) {
                        // The 180 dp box keeps its height whatever the image outcome. A spinner is
                        // centred while loading, and an empty failure slot leaves blank space when
                        // the URL fails to load.
                        GlideImage(
                            imageModel = { item.image.largeUrl },
                            modifier = Modifier.fillMaxSize(),
                            imageOptions = ImageOptions(
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            ),
                            loading = {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            },
                            failure = {}
                        )
                    }

                    // Spacer here uses size rather than height; inside this Column only the 24 dp
                    // vertical extent affects the layout.
                    Spacer(modifier = Modifier.size(24.dp))

                    Text(
                        text = item.heading,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = DwellColor.label.toColor(),
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Italic,
                            fontSize = 28.sp,
                            fontFamily = selfModernFamily()
                        )
                    )

                    Spacer(modifier = Modifier.size(24.dp))
                    Text(
                        text = item.message,
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = DwellColor.secondaryLabel.toColor(),
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Normal,
                            lineHeight = 26.sp,
                            fontSize = 18.sp,
                            fontFamily = heeboFamily()
                        )
                    )
                }

                // The LocalContext read sits inside this branch, so it is only read when the
                // button is composed; the onClick lambda captures it for startActivity.
                if (hasLinkText && hasLinkUrl) {
                    val context = LocalContext.current
                    Button(
                        onClick = {
                            if (item.linkUrl.startsWith("peltara")) {
                                DwellUrlHelper.handleUrl(item.linkUrl)
                                viewModel.hidePopupMessage()
                            } else {
                                // Share links are passed to the view model unopened, so the URL is
                                // not launched as a view intent on this path.
                                if (item.linkAction == LinkActionType.Share) {
                                    viewModel.openShareLink(item.linkUrl)
                                } else {
                                    // startActivity throws when no installed app can handle the
                                    // URI, for example a malformed or unsupported scheme. Catching
                                    // it keeps the tap from crashing the screen.
                                    try {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW, Uri.parse(
                                                    item.linkUrl
                                                )
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // The failure is only printed; the user gets no feedback
                                        // and the popup stays open.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 28.dp, vertical = 24.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = DwellColor.dwellNewPink.toColor())
                    ) {
                        // The button label reuses linkText, which the guard above has already
                        // checked is non-empty.
                        Text(
                            text = item.linkText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = heeboFamily()
                        )
                    }
                }
            }
        }

    }
}
