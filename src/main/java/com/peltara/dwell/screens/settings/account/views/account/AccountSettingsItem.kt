/*
 * Draws one tappable settings row with the title at the start and a forward chevron at the end. A
 * tap anywhere on the row calls onClick. AccountSettingsColumn places one of these per entry. Text
 * and icon colours come from the DwellColor palette through toColor.
 */
package com.peltara.dwell.screens.settings.account.views.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The caller supplies the width. AccountSettingsColumn passes fillMaxWidth, which gives the
 * weighted spacer room to push the chevron aside.
 */
@Composable
fun AccountSettingsItem(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch target and ripple also cover the 16dp padding
    // around the content. The content inside is centred vertically.
    Row(
        modifier = modifier
            .clickable { onClick.invoke() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title renders at 16sp with normal weight (W400) in the palette's label colour.
        Text(
            text = title,
            modifier = Modifier,
            color = DwellColor.label.toColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
        )
        // Pushes the chevron to the trailing edge
        Spacer(modifier = Modifier.weight(1f))
        // The auto-mirrored icon flips in right-to-left layouts, so it still points toward the
        // trailing edge. Its height is held at 16dp and it uses the secondary tint.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = "",
            tint = DwellColor.secondaryTint.toColor(),
            modifier = Modifier.height(16.dp)
        )
    }
}

/**
 * Previews a single row using the change-password string resource and a click handler that does
 * nothing.
 */
@Preview
@Composable
private fun AccountSettingsItem_Preview() {
    AccountSettingsItem(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.change_password),
        onClick = { }
    )
}
