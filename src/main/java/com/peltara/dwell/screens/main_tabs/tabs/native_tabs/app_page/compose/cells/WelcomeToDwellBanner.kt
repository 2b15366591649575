/*
 * Draws the welcome banner as a single outlined button that spans the width and sends its tap to
 * unlockAllContentAction on the shared callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** The welcome banner's "unlock all now" button: an 18 dp unlock icon and a 15 sp label; it opens the paywall. */
@Composable
fun WelcomeToDwellBanner(
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after the caller's modifier and fillMaxWidth, giving 16 dp side margins
    // and 8 dp vertical margins around the outline.
    OutlinedButton(
        onClick = { callbacks.unlockAllContentAction() },
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = DwellColor.label.toColor()),
    ) {
        // The icon and the text are centred vertically and separated by an 8 dp spacer.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no content description, accessibility services skip the icon, and the button's
            // text carries the meaning.
            Icon(
                painterResource(R.drawable.ic_unlock_button), contentDescription = null,
                modifier = Modifier.size(18.dp), tint = DwellColor.actionButtonColor.toColor()
            )
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.action_unlock_all_now), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
}
