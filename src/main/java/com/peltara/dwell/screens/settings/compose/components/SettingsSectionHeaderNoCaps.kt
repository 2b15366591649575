/*
 * Draws a section title like SettingsSectionHeader but keeps the title's own casing. It has no
 * separator option and no extra letter spacing, and it uses the same colors, size and padding.
 */
package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Use this where uppercasing would change text that should keep its case.
 */
@Composable
fun SettingsSectionHeaderNoCaps(
    title: String,
    modifier: Modifier = Modifier
) {
    // An empty title emits no Column, so it takes up no space in the list.
    if (title.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This padding matches SettingsSectionHeader, so the two headers line up when mixed.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
