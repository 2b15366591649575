package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R

/**
 * Account row of the settings home: the signed-in e-mail, opening the account screen on tap.
 */
@Composable
fun AccountProfileBar(email: String, onClick: () -> Unit) {
    SettingsSectionCard {
        // showDivider is off because this cell is the only one in its card.
        SettingsCell(title = stringResource(R.string.account), subtitle = email, onClick = onClick, showDivider = false)
    }
}
