/*
 * Shows a centered empty state for a search with no results: a search icon, a bold title and a
 * smaller explanatory line, stacked vertically. Text comes from string resources and colors from
 * DwellColor values through toColor, so the view takes no parameters and keeps no state. A preview
 * function renders it on a background for the design tool.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SearchNoResultsView() {

    // Filling the parent and centering vertically puts the group in the middle of the free space,
    // and the 32 dp padding keeps wrapped lines away from the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description reuses the title's string, so a screen reader speaks the same
        // words as the heading below.
        Icon(
            painter = painterResource(R.drawable.ic_tab_search),
            contentDescription = stringResource(R.string.msg_no_result),
            modifier = Modifier.size(50.dp),
            tint = DwellColor.secondaryLabel.toColor()
        )

        Text(
            text = stringResource(R.string.msg_no_result),
            modifier = Modifier.padding(top = 16.dp),
            color = DwellColor.label.toColor(),
            fontSize = 23.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Using the icon's secondaryLabel color at a smaller size marks this line as subordinate
        // to the title.
        Text(
            text = stringResource(R.string.msg_no_result_desc),
            modifier = Modifier.padding(top = 8.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SearchNoResultsViewPreview() {

    SearchNoResultsView()
}
