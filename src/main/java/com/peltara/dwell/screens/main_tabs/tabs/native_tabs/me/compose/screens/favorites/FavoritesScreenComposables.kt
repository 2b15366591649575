package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

// List item showing a loading spinner
val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = { Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) { CircularProgressIndicator(modifier = Modifier.padding(8.dp), color = DwellColor.dwellNewPink.toColor()) } }

// Label of a retry button
val retryButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.retry), color = DwellColor.dwellNewPink.toColor()) }

// Label of another retry button
val retryActionContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.retry), color = DwellColor.dwellNewPink.toColor()) }
