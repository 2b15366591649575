/*
 * Draws a three-dot overflow button for the Up Next header and a dropdown menu with a single
 * download-all entry. One remembered boolean drives both: the button sets it true to show the
 * menu, and dismissing the menu or picking its item sets it back to false. Label text, dots and
 * menu background all take their colors from DwellColor values converted with toColor.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Shared text style for menu entries: 15sp medium-weight Heebo in the label color.
 */
@Composable
private fun MenuLabel(text: String) {
    Text(
        text = text,
        color = DwellColor.label.toColor(),
        fontSize = 15.sp,
        fontFamily = heeboFamily(),
        fontWeight = FontWeight.Medium
    )
}

/**
 * Overflow button for the Up Next header. Opens a menu whose item closes the menu
 * and then calls [onDownloadAll].
 */
@Composable
fun UpNextHeaderOverflowMenu(
    onDownloadAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false, so the menu is hidden on first composition. It is held with remember, not
    // rememberSaveable, so an open menu closes again after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    IconButton(
        onClick = { expanded = true },
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Three 4dp dots with 4dp gaps between them make a column 3×4 + 2×4 = 20dp tall.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .background(
                            color = DwellColor.secondaryTint.toColor(),
                            shape = CircleShape
                        )
                )
            }
        }
    }

    // Built on each recomposition and passed to the menu item, so its text uses the same label
    // color as MenuLabel.
    val menuColors = MenuDefaults.itemColors(
        textColor = DwellColor.label.toColor(),
        leadingIconColor = DwellColor.secondaryTint.toColor(),
        trailingIconColor = DwellColor.secondaryTint.toColor()
    )
    // Shown only while expanded is true. A tap outside the menu or a back press calls
    // onDismissRequest, which hides it.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .background(DwellColor.secondaryBackground.toColor())
    ) {
        DropdownMenuItem(
            text = {
                MenuLabel(stringResource(R.string.up_next_download_all))
            },
            onClick = {
                expanded = false
                onDownloadAll()
                                     },
            colors = menuColors
        )
    }
}
