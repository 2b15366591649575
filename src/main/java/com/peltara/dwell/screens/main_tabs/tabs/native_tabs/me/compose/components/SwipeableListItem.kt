package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Sample swipe-to-delete content
 */
 val swipeableSwipeLeftLambda: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The Box fills the width with 16.dp padding, so the prompt sits inside the row rather
        // than against its edges.
        Text(text = "Swipe left to delete", color = DwellColor.label.toColor())
    }
}

 /**
  * Same layout and colour as swipeableSwipeLeftLambda; only the prompt text differs.
  */
 val swipeableSwipeLeftOrRightLambda: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "Swipe me left or right", color = DwellColor.label.toColor())
    }
}
