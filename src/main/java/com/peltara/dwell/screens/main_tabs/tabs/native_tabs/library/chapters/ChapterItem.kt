/*
 * Draws one square chapter tile with a rounded border and a bold label that shrinks to fit, and
 * passes taps back to the caller. A short tap calls onClick with true and a long press calls it
 * with false, so one callback covers both gestures. The caller's modifier comes first in the
 * chain, so its size sets the square's size. Three previews show one-, two- and three-character
 * labels at 48dp.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

@Composable
fun ChapterItem(chapterName: String, textColor: Color, modifier: Modifier, onClick: (leftClick: Boolean) -> Unit ) {

    // Order matters here: aspectRatio(1f) squares the caller's size, padding then insets the
    // border by 6dp, and because combinedClickable follows padding, the outer 6dp margin does not
    // respond to touches.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .padding(6.dp)
            .border(1.dp, textColor, RoundedCornerShape(6.dp))
            .combinedClickable(
                onLongClick = {onClick(false)},
                onClick = {onClick(true)}
            )
    , content = {

        val heebo = heeboFamily()

        BasicText(
            text = chapterName,
            modifier = Modifier.padding(horizontal = 4.dp),
            style = TextStyle(fontWeight = FontWeight.Bold, fontFamily = heebo),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(minFontSize = 10.sp, maxFontSize = 22.sp),
            color = {textColor}
        )

    }) //end of box
}



@Preview
@Composable
private fun ChapterItemPreview() {
    ChapterItem("1", Color.White, modifier = Modifier.size(48.dp) ,onClick = {})
}

@Preview
@Composable
private fun ChapterItemPreview2() {
    ChapterItem("11", Color.White, modifier = Modifier.size(48.dp) ,onClick = {})
}
@Preview
@Composable
private fun ChapterItemPreview3() {
    // In a 48dp tile, 6dp outer and 4dp text padding on each side leave about 28dp for "123",
    // which pushes autoSize toward the 10sp end of its range.
    ChapterItem("123", Color.White, modifier = Modifier.size(48.dp) ,onClick = {})
}
