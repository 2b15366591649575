package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** Cached "Cancel" label for [SearchFieldView]. */
val searchCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_cancel),
        color = DwellColor.label.toColor(),
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
    )
}

/** Cached trailing "Clear" icon for [SearchFieldView]. */
val searchClearIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Close, contentDescription = "Clear", tint = DwellColor.secondaryLabel.toColor())
}
