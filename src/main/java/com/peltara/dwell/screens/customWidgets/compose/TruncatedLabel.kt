/*
 * Shows a text capped at three lines and, when it does not fit, fades the last visible line
 * horizontally and adds a MORE link that opens a modal bottom sheet with the full text. An
 * invisible copy of the text is laid out first. Its onTextLayout callback stores the overflow flag
 * and the offset where the last line starts, and that state change recomposes the box into either
 * the faded or the plain form. The sheet is shown from the MORE tap and hidden by a dismiss
 * request or the close icon, both through the shared sheetState. GetScreenWidth supplies the pixel
 * width that anchors the fade gradient.
 */
package com.peltara.dwell.screens.customWidgets.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.paywall.view.ActionIcon
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlinx.coroutines.launch

/**
 * Converts the configuration's screen width from dp to pixels with the current density, so 400 dp
 * at density 2.5 gives 1000 px.
 */
@Composable
fun GetScreenWidth(): Float {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidthPx = with(density) {
        configuration.screenWidthDp.dp.toPx()
    }
    return screenWidthPx
}

/**
 * fontSize, fontWeight and color style the collapsed text and the MORE link. The sheet body keeps
 * fontWeight but uses 16 sp and the theme label color, and moreDialogTitle heads the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TruncatedLabel(
    text: String,
    moreDialogTitle: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = Color.Black
) {
    // Starts false, so the first composition always draws the plain branch. The fade branch
    // appears only after the hidden text reports overflow and this state changes.
    var isTruncated by remember { mutableStateOf(false) }
    // The fade branch only checks that a layout has been stored; the result itself is not read
    // there.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val dialogScrollState = rememberScrollState()
    // Character offset of the first character on the last laid-out line. With maxLines 3 and
    // overflow, this is the start of the third line.
    var lastLineStart by remember { mutableStateOf(0) }

    // The hidden measuring text and the visible text overlap in the same box, so the box is sized
    // by whichever is taller, which is at most three lines.
    Box(modifier = modifier) {
        // Hidden measurement text
        Text(
            text = text,
            style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight
            ),
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0f),
            fontFamily = heeboFamily(),
            overflow = TextOverflow.Clip,
            maxLines = 3,
            onTextLayout = { result ->
                textLayoutResult = result
                isTruncated = result.didOverflowHeight

                // Calculate where last line starts for fade effect
                if (result.lineCount > 0) {
                    // For a five-line text clipped to three, lineCount is 3 and getLineStart(2)
                    // gives the offset where the third visible line begins. An empty layout skips
                    // this and keeps the previous offset.
                    lastLineStart = result.getLineStart(result.lineCount - 1)
                }
            }
        )

        // didOverflowHeight is true only when the text needs more than three lines at this width.
        if (isTruncated) {
            textLayoutResult?.let { _result ->
                val screenWidth = GetScreenWidth()
                // If dpToPx(16) returns 40 and the screen is 1000 px wide, endPadding is 160 and
                // endPoint is 840. The same scale puts startPoint at 840 minus 625, which is 215.
                val endPadding = Dimens.dpToPx(16) * 4
                val endPoint = screenWidth.minus(endPadding) // A fixed endpoint far right
                // The gradient runs over 250 dp ending at endPoint. With the default clamp tiling,
                // glyphs left of startPoint keep the full color and glyphs right of endPoint are
                // fully transparent.
                val startPoint = endPoint.minus(Dimens.dpToPx(250))

                // Create gradient ending near the right edge of the screen
                val fadeGradient = Brush.horizontalGradient(
                    colors = listOf(
                        color,
                        color.copy(alpha = 0f)
                    ),
                    startX = startPoint,
                    endX = endPoint
                )

                // Create annotated string with gradient only for last line
                val annotatedText = buildAnnotatedString {
                    // All lines before the last one unchanged
                    append(text.substring(0, lastLineStart.coerceAtMost(text.length)))
                    // Last line with fade
                    withStyle(
                        SpanStyle(
                            brush = fadeGradient
                        )
                    ) {
                        // This suffix also contains every line beyond the third, but maxLines 3
                        // clips it, so only the third line shows the brush. coerceAtMost keeps
                        // both substring offsets within the text length.
                        append(text.substring(lastLineStart.coerceAtMost(text.length)))
                    }
                }

                // Display the text with fade effect on last line
                BasicText(
                    text = annotatedText,
                    style = TextStyle(
                        color = color,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = heeboFamily()
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 3
                )
            }

            // MORE button
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 0.dp)
                    .padding(start = 64.dp, end = 8.dp)
            ) {
                // Sits at the bottom end over the faded part of the last line. The click launches
                // show in a coroutine because show is a suspend call.
                Text(
                    modifier = Modifier.clickable { scope.launch { sheetState.show() } },
                    text = "MORE",
                    color = color,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    textAlign = TextAlign.Justify
                )
            }
        } else {
            // Normal display when not truncated
            BasicText(
                text = text,
                style = TextStyle(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = heeboFamily()
                ),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 3
            )
        }
    }

    // Bottom Sheet
    if (sheetState.isVisible) {
        // Composed only while sheetState is visible. A dismiss request launches hide, and once
        // hide finishes and the sheet is no longer visible, it leaves the composition.
        // skipPartiallyExpanded makes it open straight to the expanded state.
        ModalBottomSheet(
            containerColor = DwellColor.background.toColor(),
            onDismissRequest = { scope.launch { sheetState.hide() } },
            sheetState = sheetState,
            dragHandle = {},
        ) {
            // Providing null turns off the overscroll effect for the scrolling column below.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The column takes at most 85% of the sheet's available height and scrolls when
                // the full text is longer. dialogScrollState keeps the position while the label
                // stays composed.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.85f)
                        .padding(bottom = 24.dp)
                        .verticalScroll(dialogScrollState)
                ) {

                    // The title is centred across the full width while the close icon is aligned
                    // to the end of the same row, so a long title can run under the icon.
                    Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                        Text(
                            moreDialogTitle,
                            style = TextStyle(
                                color = DwellColor.label.toColor(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier.align(Alignment.Center) // Center the text
                        )

                        // Close action icon (positioned at the end)
                        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                            // The lambda passed to ActionIcon hides the sheet the same way a
                            // dismiss request does.
                            ActionIcon({
                                scope.launch { sheetState.hide() }
                            })
                        }
                    }

                    // Scrollable content
                    Text(
                        text = text,
                        style = TextStyle(
                            color = DwellColor.label.toColor(),
                            fontSize = 16.sp,
                            fontWeight = fontWeight,
                            fontFamily = heeboFamily()
                        ),
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
