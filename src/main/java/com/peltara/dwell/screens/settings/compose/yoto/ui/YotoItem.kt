/*
 * Draws a rounded, tappable card row with a 50dp remote image, a title and subtitle, and a
 * trailing link label, plus a design-time preview that fills it with sample values. The caller's
 * modifier is applied first, so any size it carries (such as fillMaxWidth) sets the card's outer
 * bounds before the background, clip, click handling and padding are added. A tap anywhere on the
 * row calls onClick.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun YotoItem(
    modifier: Modifier,
    title: String,
    subTitle: String,
    imageUrl: String,
    onClick: () -> Unit,
) {
    // The background is drawn before the clip, and the clip uses the same 10dp shape before
    // clickable, so the press ripple stays inside the rounded corners; padding comes last, so the
    // 20dp inset is still part of the tappable area.
    Row(
        modifier = modifier
            .background(
                color = DwellColor.groupedCellBackground.toColor(),
                shape = RoundedCornerShape(10.dp)
            )
            .clip(shape = RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // imageUrl is passed through a lambda, so the image request reads it when loading. While
        // the image loads, a centred spinner is shown; on failure, a box in the card's own
        // background colour fills the 50dp slot, so the space stays blank instead of collapsing.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.size(50.dp),
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            ),
            loading = {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            },
            failure = {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(DwellColor.groupedCellBackground.toColor())
                )
            }
        )
        // The text column and the trailing label each take weight 0.5f, so the width left after
        // the fixed image is split evenly. For example, a 360dp row minus 40dp of padding minus
        // the 50dp image leaves 270dp, giving each side 135dp.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is held to one line and cut with an ellipsis, while the subtitle below may
            // wrap to two lines.
            Text(
                text = title,
                color = DwellColor.interfacePrimaryTextColor.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 4.dp),
                color = DwellColor.interfacePrimaryTextColor.toColor(),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The label's text comes from a string resource and is right-aligned within its half of
        // the row.
        Text(
            text = stringResource(R.string.get_yoto_link),
            modifier = Modifier.weight(0.5f),
            color = DwellColor.readRedLetterText.toColor(),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun YotoItemPreview() {
    // onClick is a no-op here, so the preview only shows the layout.
    YotoItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Morning Stories",
        subTitle = "Daily Devotional",
        imageUrl = "https://www.yotoplay.com/images/products/link/link-front.png",
        onClick = {},
    )
}
