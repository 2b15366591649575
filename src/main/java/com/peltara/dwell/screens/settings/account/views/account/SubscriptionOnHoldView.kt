/*
 * Shows a two-line centered notice for an account on hold inside a rounded card, with the second
 * line underlined. A tap anywhere on the card calls onClick. The view holds no state: both lines
 * come from string resources, and the caller decides what the tap does.
 */
package com.peltara.dwell.screens.settings.account.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SubscriptionOnHoldView(
    modifier: Modifier, onClick: () -> Unit
) {
    // The background and clip use the same 10dp shape, so the ripple stays inside the drawn
    // corners. Padding after clickable keeps the inset part of the tappable area.
    Column(modifier = modifier
        .background(DwellColor.groupedCellBackground.toColor(), RoundedCornerShape(10.dp))
        .clip(RoundedCornerShape(10.dp))
        .clickable { onClick() }
        .padding(16.dp),
           horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // fillMaxWidth gives the text the card's full width, so TextAlign.Center centers each
        // wrapped line across the card. The 4dp bottom padding separates this line from the next
        // one.
        Text(
            text = stringResource( R.string.account_hold_msg_new_1),
            modifier = Modifier
               .fillMaxWidth()
                .padding(bottom = 4.dp),
            textAlign = TextAlign.Center,
            fontSize = 16.sp, color = DwellColor.label.toColor(), fontWeight = FontWeight.W400
        )
        // The underline is only styling, since this Text has no click handler of its own. Taps on
        // it reach the Column's clickable like any other part of the card.
        Text(
            text =  stringResource( R.string.account_hold_msg_new_2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 16.sp, color = DwellColor.label.toColor(), fontWeight = FontWeight.W400,
            textDecoration = TextDecoration.Underline
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AccountSettingsColumnPreview() {
    SubscriptionOnHoldView( modifier = Modifier.fillMaxWidth(), onClick ={})
}
