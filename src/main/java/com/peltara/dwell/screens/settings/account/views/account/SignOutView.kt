/*
 * Draws one centered "sign out" label on a rounded grouped-cell card and sends taps anywhere on
 * the card to the caller's onClick. It holds no state and leaves what signing out does to the
 * caller.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SignOutView(
    modifier: Modifier, onClick: () -> Unit
) {
    // Modifier order matters here. The background draws its own 25dp rounded shape, and clip then
    // keeps the click ripple inside those same corners. Padding comes after clickable, so the 16dp
    // inset still counts as part of the tappable area.
    Column( modifier = modifier
        .background(DwellColor.groupedCellBackground.toColor(), RoundedCornerShape(25.dp))
        .clip(RoundedCornerShape(25.dp))
        .clickable { onClick() }
        .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        Text(
        text = stringResource( R.string.sign_out), fontSize = 16.sp, color = DwellColor.tint.toColor(), fontWeight = FontWeight.W400
    ) }

}

@Preview(showBackground = true)
@Composable
private fun AccountSettingsColumnPreview() {
    // The preview supplies fillMaxWidth because SignOutView adds no width constraint of its own.
    SignOutView( modifier = Modifier.fillMaxWidth(), onClick ={} )
}
