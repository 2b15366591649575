/*
 * Shows a small note about reminder syncing that ends in a link to a help article. The text is an
 * annotated string in which only the link span carries a URL annotation, and each tap is matched
 * to that annotation by its character offset.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun DeleteReminderDisclaimer() {
    val context = LocalContext.current
    val text = buildAnnotatedString {
        append("Reminders are synced between devices, but can be enabled or disabled on each device. Deleting a reminder removes it from all devices. ")
        // The annotation is pushed before the styled span and popped after it, so it covers
        // exactly the underlined link characters; taps on the plain sentence find no annotation
        // and do nothing.
        pushStringAnnotation(
            tag = "URL",
            "https://help.example/article/159-can-i-enable-or-disable-reminders-on-my-specific-devices")
        withStyle(SpanStyle(
            color = DwellColor.dwellNewPink.toColor(),
            textDecoration = TextDecoration.Underline
        )) {
            append("Learn More")
        }
        pop()
    }
    ClickableText(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
        style = TextStyle(
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 12.sp
        ),
        onClick = { offset: Int ->
            text.getStringAnnotations(
                tag = "URL", start = offset, end = offset
            ).firstOrNull()?.let {
                // The lookup uses the same start and end offset, so only an annotation spanning
                // the tapped character matches. If startActivity throws, for example when no app
                // can open the link, the exception is caught and logged instead of crashing.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.item))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    )

}
