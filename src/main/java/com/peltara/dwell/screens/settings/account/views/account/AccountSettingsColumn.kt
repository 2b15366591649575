/*
 * Renders a rounded card that stacks account settings rows, each passing taps to its own callback
 * from the caller. Inset dividers separate the rows. The subscription row and the divider above it
 * appear only when showSubscriptions is true. The composable holds no state: the caller owns the
 * flag and every handler, and each recomposition rebuilds the rows from the current arguments.
 */
package com.peltara.dwell.screens.settings.account.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Stateless entry point: the caller decides the card's size through modifier and whether the
 * fourth row shows. Every tap goes straight to the matching lambda, with no handling in between.
 */
@Composable
fun AccountSettingsColumn(
    modifier: Modifier,
    showSubscriptions: Boolean,
    onUpdateProfileClick: () -> Unit,
    onChangeEmailClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onManageSubscriptionClick: () -> Unit,
) {
    // The caller's modifier is applied before background, so any padding it carries lies outside
    // the coloured card. The card's background is drawn with 15dp rounded corners behind all rows.
    Column(
        modifier = modifier
            .background(DwellColor.groupedCellBackground.toColor(), RoundedCornerShape(15.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AccountSettingsItem(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.update_profile),
            onClick = onUpdateProfileClick
        )
        // The 16dp start inset matches the row's own 16dp padding, so the 1dp separator begins
        // under the title text rather than at the card's edge.
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = DwellColor.tableViewSeparator.toColor()
        )
        AccountSettingsItem(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.change_email),
            onClick = onChangeEmailClick
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = DwellColor.tableViewSeparator.toColor()
        )
        AccountSettingsItem(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.change_password),
            onClick = onChangePasswordClick
        )
        // The divider sits inside the condition, so the card never ends with a trailing separator.
        // False gives three rows and two dividers, and true gives four rows and three dividers.
        if (showSubscriptions) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = DwellColor.tableViewSeparator.toColor()
            )
            AccountSettingsItem(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.manage_subscription),
                onClick = onManageSubscriptionClick
            )
        }
    }
}

/**
 * Shows every row by setting showSubscriptions to true, with callbacks that do nothing.
 */
@Preview
@Composable
private fun AccountSettingsColumnPreview() {
    AccountSettingsColumn(
        modifier = Modifier.fillMaxWidth(),
        showSubscriptions = true,
        onUpdateProfileClick = {  },
        onChangeEmailClick = {  },
        onChangePasswordClick = {  },
        onManageSubscriptionClick = {  }
    )
}
