/*
 * Shows a full-screen prompt with a centered message and a pink button about notification
 * permission. The composable holds no state. A button press is passed straight to the caller's
 * callback, so the caller decides what the press does.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun NotificationPermissionView(onChangeSettingsClick: () -> Unit) {
    // The padded column centers its children on both axes, so the message and the button sit
    // together in the middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.notification_permission_msg),
            color = DwellColor.label.toColor(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // A fixed 24dp gap separates the message from the button.
        Spacer(modifier = Modifier.height(24.dp))
        Button(onClick = onChangeSettingsClick, shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = DwellColor.dwellNewPink.toColor()
            )) {
            // The label is always white, whatever the theme, so that it stands out against the
            // pink container color.
            Text(
                text = stringResource(id = R.string.notification_permission_btn),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize =  16.sp,
            )
        }
    }
}
