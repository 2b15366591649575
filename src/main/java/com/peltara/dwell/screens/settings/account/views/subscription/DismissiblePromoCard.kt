/*
 * Renders a stateless promo card as a row: a text column that takes the leftover width, a
 * fixed-width illustration, and a small close icon. A tap anywhere on the card calls onClick, and
 * a tap on the close icon calls onCloseClick. The card keeps no visibility state, so the caller
 * must hide it after a dismissal. Every color comes from DwellColor through toColor.
 */
package com.peltara.dwell.screens.settings.account.views.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The caller's modifier is applied first, so its size and placement wrap the card's own shadow,
 * background, clip and click handling.
 */
@Composable
fun DismissiblePromoCard(
    modifier: Modifier,
    onClick:()->Unit,
    onCloseClick:()->Unit
) {
    Row (modifier = modifier
        .shadow(elevation = 10.dp)
        .background(color = toColor(color = DwellColor.background))
        .clip(shape = RoundedCornerShape(10.dp))
        .clickable {
            onClick()
        }
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // weight(1f) gives the text only the width left after the 74dp illustration and the close
        // icon (18dp plus 12dp of horizontal padding), so long strings wrap instead of pushing the
        // icons out of the row.
        Column(modifier = Modifier
            .padding(start = 14.dp, top = 12.dp, end = 24.dp, bottom = 15.dp)
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                stringResource(id = R.string.get_dwell_family),
                modifier = Modifier,
                color = toColor(color = DwellColor.label),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
            )
            Text(
                stringResource(id = R.string.one_subscription_give_you),
                modifier = Modifier.padding(top = 4.dp),
                color = toColor(color = DwellColor.label),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
            )
        }

        // CenterVertically overrides the row's Top alignment for this icon alone, and
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(id = R.drawable.group_icon),
            contentDescription = stringResource(id = R.string.get_dwell_family),
            modifier = Modifier
                .width(74.dp)
                .align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )
        // The close icon follows the row's Top alignment. Clipping to CircleShape before clickable
        // makes the ripple round. Its own clickable consumes the tap, so the tap reaches
        // onCloseClick and not the card's onClick.
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = stringResource(id = R.string.get_dwell_family),
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                .width(18.dp)
                .clip(CircleShape)
                .clickable {
                    onCloseClick()
                },
            tint = Color.Unspecified
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DismissiblePromoCardPreview() {
    // The two empty lambdas fill onClick and then onCloseClick by position.
    DismissiblePromoCard(modifier = Modifier.fillMaxWidth(),{},{})
}
