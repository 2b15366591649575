/*
 * Renders one search result row: a 50 dp thumbnail loaded through Glide, a text column with the
 * title, an optional subtitle and optional body text, and a trailing icon. A tap anywhere on the
 * row calls onClick. The menu callback is reached in two ways, a long press on the row and a tap
 * on the trailing icon, and both are gated by the same showMenu and showPremiumBadge check. The
 * private previews render the row with fixed sample data and vary only showMenu.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.model.SearchItemUiModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Stateless row. Every piece of content comes from model, and the two callbacks are the only way
 * it reports user actions.
 */
@Composable
fun SearchItemView(
    modifier: Modifier = Modifier,
    model: SearchItemUiModel,
    onMenuClick: () -> Unit,
    onClick: () -> Unit
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onClick() },
                onLongClick = {
                    if (model.showMenu) {
                        // A long press opens the menu only when showMenu is true and
                        // showPremiumBadge is false. This must match the trailing icon condition
                        // further down, or the menu could be reachable by long press while its
                        // icon is hidden.
                        if(!model.showPremiumBadge) {
                            onMenuClick()
                        }
                    }
                }
            )
            .padding(horizontal= 16.dp, vertical =  16.dp),
        horizontalArrangement =  Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is fixed at 50 dp and uses ContentScale.Fit, so a non-square image is
        // letterboxed rather than cropped. DiskCacheStrategy.ALL tells Glide to cache to disk when
        // the row is recomposed or shown again.
        GlideImage(
            modifier = Modifier.size(50.dp),
            imageModel = { model.imageUrl },
            requestOptions = {
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            ),
            loading = {
                Box(modifier = Modifier.aspectRatio(1f)) {
                    // The loading placeholder is kept square with aspectRatio(1f), so the spinner
                    // sits inside the 50 dp slot.
                    ProgressView()
                }
            },
            failure = {
                Box(modifier = Modifier.size(50.dp)) {
                    // If loading fails, a generic image icon is shown instead. Color.Unspecified
                    // keeps the vector's own colours, and the null contentDescription marks it as
                    // decorative.
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        )
        Spacer(modifier = Modifier.size(16.dp))
        // weight(1f) gives the text column all the width left between the thumbnail and the
        // trailing icon. Long text is therefore ellipsized instead of pushing the icon off screen.
        Column(modifier =  Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // When showPremiumBadge is true, the 13 dp ic_lock drawable is placed before the
                // title on the same line.
                if (model.showPremiumBadge) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(13.dp)
                    )
                }

                // The title is held to a single line, with softWrap off and an ellipsis, so every
                // row keeps a predictable height.
                Text(
                    text = model.title,
                    color = DwellColor.label.toColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }


            // The 4 dp spacer sits inside the let block, so a null subTitle leaves no gap. A
            // non-null but empty string still renders the spacer and an empty line.
            model.subTitle?.let {
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = it,
                    color = DwellColor.label.toColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The body text follows the same null rule as the subtitle but uses secondaryLabel, so
            // it reads as less prominent than the title and subtitle.
            model.bodyText?.let {
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = it,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier =  Modifier.size(16.dp))
        // The trailing slot has three outcomes. If showMenu is true and the premium badge is off,
        // a tappable "more" icon appears. If showMenu is true and the badge is on, nothing is
        // drawn, which leaves only the 16 dp spacer. If showMenu is false, a non-interactive arrow
        // appears.
        if (model.showMenu) {
            if(!model.showPremiumBadge) {
                // The icon has its own clickable, so a tap on it calls onMenuClick rather than the
                // row's onClick. The title doubles as its accessibility label.
                Icon(
                    painter = painterResource(R.drawable.ic_more_horiz_24),
                    contentDescription = model.title,
                    modifier = Modifier
                        .width(25.dp)
                        .clickable { onMenuClick() },
                    tint = DwellColor.secondaryLabel.toColor()
                )
            }
        } else {
            // The arrow has no click handler of its own, so tapping it falls through to the row's
            // onClick.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = model.title,
                modifier = Modifier.width(25.dp),
                tint = DwellColor.secondaryLabel.toColor()
            )
        }

    }
}

/**
 * Preview with the menu shown and no premium badge. All previews use an empty imageUrl, so the
 * thumbnail is whatever the loading or failure slot draws.
 */
@Preview
@Composable
private fun SearchItemViewPreview() {
    SearchItemView(
        model = SearchItemUiModel(
            title = "God’s Big Picture Storybook Bible",
            subTitle = "Storybook Bible Playlist",
            bodyText = "Audiobook",
            imageUrl = "",
            showPremiumBadge = false,
            showMenu = true
        ),
        onMenuClick = {},
        onClick = {}
    )
}

/**
 * Preview with showMenu false, showing the arrow in place of the menu icon.
 */
@Preview
@Composable
private fun SearchItemViewPreview2() {
    SearchItemView(
        model = SearchItemUiModel(
            title = "God’s Big Picture Storybook Bible",
            subTitle = "Storybook Bible Playlist",
            bodyText = "Audiobook",
            imageUrl = "",
            showPremiumBadge = false,
            showMenu = false
        ),
        onMenuClick = {},
        onClick = {}
    )
}

/**
 * Preview using the same sample data as the first, with the menu shown.
 */
@Preview
@Composable
private fun SearchItemViewPreview3() {
    SearchItemView(
        model = SearchItemUiModel(
            title = "God’s Big Picture Storybook Bible",
            subTitle = "Storybook Bible Playlist",
            bodyText = "Audiobook",
            imageUrl = "",
            showPremiumBadge = false,
            showMenu = true
        ),
        onMenuClick = {},
        onClick = {}
    )
}

/**
 * Preview with showMenu true and showPremiumBadge false, repeating the first case.
 */
@Preview
@Composable
private fun SearchItemViewPreview4() {
    SearchItemView(
        model = SearchItemUiModel(
            title = "God’s Big Picture Storybook Bible",
            subTitle = "Storybook Bible Playlist",
            bodyText = "Audiobook",
            imageUrl = "",
            showPremiumBadge = false,
            showMenu = true
        ),
        onMenuClick = {},
        onClick = {}
    )
}

/**
 * Preview with showMenu false, repeating the arrow variant.
 */
@Preview
@Composable
private fun SearchItemViewPreview5() {
    SearchItemView(
        model = SearchItemUiModel(
            title = "God’s Big Picture Storybook Bible",
            subTitle = "Storybook Bible Playlist",
            bodyText = "Audiobook",
            imageUrl = "",
            showPremiumBadge = false,
            showMenu = false
        ),
        onMenuClick = {},
        onClick = {}
    )
}
