package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Popup message icon
 */
 val meNavigationPopupInfoLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_info),
        contentDescription = "Popup Message",
        modifier = Modifier.size(24.dp),
        tint = DwellColor.dwellNewPink.toColor()
    )
}

/**
 * Settings icon
 */
 val meNavigationSettingsLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_header_settings),
        contentDescription = "Settings",
        modifier = Modifier.size(44.dp),
        tint = DwellColor.label.toColor()
    )
}

/**
 * Announcements bell
 */
 val meNavigationAnnouncementsLambda: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_bell_outline),
        contentDescription = "Announcements",
        modifier = Modifier.size(22.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Badge dot (8.dp, no content)
 */
 val meNavigationBadgeLambda: @Composable BoxScope.() -> Unit = {
    Badge(
        modifier = Modifier.size(8.dp),
        containerColor = DwellColor.dwellNewPink.toColor()
    )
}
