/*
 * Builds the unlock banner from UnlockBannerData: a rounded card on the secondary background
 * holding the message, the subtitle and a button, all centred. A tap on the button goes to
 * unlockAllContentAction on the shared callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** The "unlock everything" card shown to users without a subscription; its button opens the paywall. */
@Composable
fun UnlockBanner(
    data: UnlockBannerData,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // The card fills the width with 16 dp side margins and leaves 8 dp above and below.
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(DwellColor.secondaryBackground.toColor()),
    ) {
        // Inner padding of 16 dp keeps the centred texts off the card's rounded edges.
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(data.msg, color = DwellColor.label.toColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // The subtitle's bottom padding of 12 dp spaces it from the button, and 6 dp separates
            // it from the message.
            Text(
                data.subtitle, color = DwellColor.secondaryLabel.toColor(), fontSize = 14.sp, textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 6.dp, bottom = 12.dp)
            )
            // The button uses the pink container with white text, whatever the theme's label
            // colors are, and its text is the data's action title.
            Button(
                onClick = { callbacks.unlockAllContentAction() },
                colors = ButtonDefaults.buttonColors(containerColor = DwellColor.dwellNewPink.toColor(), contentColor = Color.White),
            ) { Text(data.actionTitle) }
        }
    }
}
