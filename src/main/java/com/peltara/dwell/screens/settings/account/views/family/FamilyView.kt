/*
 * Draws a rounded card for the family plan: an icon, a title, a line with how many seats are used
 * out of the total, a short explanation, a divider and a tappable invite action. The card keeps no
 * state. The caller supplies the outer modifier, both seat counts and the click callback, and
 * FamilyViewPreview renders it with sample values.
 */
package com.peltara.dwell.screens.settings.account.views.family

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun FamilyView(modifier: Modifier, seatsTaken: Int, seatsTotal: Int, onInviteMemberClick: () -> Unit) {
    Column(
        modifier = modifier.background(DwellColor.groupedCellBackground.toColor(), RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so accessibility services treat it as decorative.
        // It is 90dp wide, and Crop fills that width with the drawable.
        Image(
            painter = painterResource(R.drawable.group_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 26.dp).width(90.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(R.string.my_family_plan),
            modifier = Modifier.padding(top = 12.dp),
            color = DwellColor.label.toColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.W500
        )
        // The arguments fill the format placeholders in order. With seatsTaken 2 and seatsTotal 5,
        // the text reads "2 of 5" in the resource's wording. Neither count is checked for range.
        Text(
            text = stringResource(R.string.seats_d_of_d_used, seatsTaken, seatsTotal),
            modifier = Modifier.padding(top = 8.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.W700
        )
        Text(
            text = stringResource(R.string.share_dwell_with_your_family_invite_them),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
            color = DwellColor.label.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
        // The 0.7 alpha is applied on top of whatever alpha the separator color already has.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = DwellColor.lineSeparator.toColor().copy(alpha = 0.7f))
        Text(
            text = stringResource(R.string.invite_family_member),
            modifier = Modifier.padding(vertical = 12.dp).clickable { onInviteMemberClick() },
            color = DwellColor.tint.toColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400
        )
    }
}

@Preview
@Composable
private fun FamilyViewPreview() {
    // The padding follows fillMaxWidth, so the card spans the full width minus 16dp on each side.
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    FamilyView(modifier = modifier, seatsTaken = 2, seatsTotal = 5, onInviteMemberClick = {})
}
