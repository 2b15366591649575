package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Empty trailing slot for headers with no actions. As a top-level val, one lambda instance is
 * shared by every caller instead of a new {} at each call site. It has the same type and empty
 * body as screenHeaderEmptyLambda below, so either can fill a RowScope slot. Adding content here
 * changes every header that uses it.
 */
val screenHeaderEmptyRowLambda: @Composable RowScope.() -> Unit = {}

/**
 * Refresh icon with content description
 */
 val screenHeaderRefreshIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = androidx.compose.ui.res.stringResource(R.string.downloads_refresh_all_title),
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Delete icon with content description
 */
 val screenHeaderDeleteIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = androidx.compose.ui.res.stringResource(R.string.downloads_remove_all_title),
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}

/**
 * Action buttons
 */
 val screenHeaderActionsLambda: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}) { screenHeaderRefreshIconLambda() }
    IconButton(onClick = {}) { screenHeaderDeleteIconLambda() }
}

/**
 * Empty trailing
 */
 val screenHeaderEmptyLambda: @Composable RowScope.() -> Unit = {}

/**
 * More options icon
 */
 val screenHeaderMoreIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "More options",
        modifier = Modifier.size(24.dp),
        tint = DwellColor.label.toColor()
    )
}
