package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Locked icon (star) shown for items that can be unlocked by tapping.
 */
 val containerListLockedIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.star_icon),
        contentDescription = "Locked - tap to unlock",
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified  // Use icon's original colors
    )
}

/**
 * More options icon - flat design
 */
 val containerListMoreIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_more_horiz_32dp),
        contentDescription = "More options",
        modifier = Modifier.size(32.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Empty column content.
 */
 val containerListEmptyColumnLambda: @Composable ColumnScope.() -> Unit = {}
