/*
 * Draws the header of the Alexa settings screen as a full-width column on the grouped cell
 * background. The Dwell and Alexa logos sit side by side, then a centred description whose string
 * depends on isLinked. Colours are DwellColor values converted with toColor.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Dwell and Alexa logos over a description that tells whether the account is linked.
 */
@Composable
fun AlexaHeaderSection(isLinked: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DwellColor.groupedCellBackground.toColor())
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 5dp end padding sits inside the 90dp size, so the Dwell logo draws in 85dp and
            // keeps a gap before the 76dp Alexa logo.
            Image(
                painter = painterResource(id = R.drawable.ic_dwell_icon_pink),
                contentDescription = null,
                modifier = Modifier.size(90.dp).padding(end = 5.dp)
            )
            // Neither logo has a content description, so accessibility services treat both as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.amazonalexa),
                contentDescription = null,
                modifier = Modifier.size(76.dp)
            )
        }
        // The linked and unlinked states share this layout and differ only in the chosen string.
        Text(
            text = stringResource(if (isLinked) R.string.alexa_linked_description else R.string.alexa_header_description),
            modifier = Modifier.padding(start = 34.dp, top = 20.dp, end = 34.dp),
            color = DwellColor.interfacePrimaryTextColor.toColor(),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
}
