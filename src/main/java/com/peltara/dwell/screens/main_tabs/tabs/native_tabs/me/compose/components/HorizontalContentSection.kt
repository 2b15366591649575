package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * "See All" button with arrow
 */
 val horizontalSeeAllLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "See All",
        color = DwellColor.secondaryTint.toColor(),
        fontSize = 14.sp,
        fontFamily = heeboFamily()
    )
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}
