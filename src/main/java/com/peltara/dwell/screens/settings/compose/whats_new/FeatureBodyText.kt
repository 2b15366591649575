/*
 * Renders a release-note card's body text, either as plain text or followed by a tappable pink,
 * underlined link label. A tap on the label with a "peltara" URL goes to in-app routing. Any other
 * URL opens in an external ACTION_VIEW activity. Either route then asks the view model to close
 * settings.
 */
package com.peltara.dwell.screens.settings.compose.whats_new

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.settings.compose.whats_new.model.ReleaseNoteCardUiModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlin.text.startsWith

@Composable
fun FeatureBodyText(card: ReleaseNoteCardUiModel, viewModel: WhatsNewViewModel) {
    if (card.linkUrl?.isEmpty() == true) {
        Text(
            text = card.body,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 15.sp,
            fontStyle = FontStyle.Normal,
            fontFamily = heeboFamily(),
            lineHeight = 22.sp
        )
    } else {
        val annotatedString = buildAnnotatedString {
            // The trailing space keeps the body from running into the link label.
            append("${card.body} ")

            // We attach this *String* annotation to the link
            pushStringAnnotation(
                tag = "linkUrl",
                annotation = "linkUrl"
            )
            withStyle(
                style = SpanStyle(
                    color = DwellColor.dwellNewPink.toColor(),
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // A null linkText appends nothing, so only the body and its trailing space are
                // shown.
                append(if (card.linkUrl?.isEmpty() == true) "Check it out!" else card.linkText ?: "")
            }

            // Closing the annotation here limits the "linkUrl" tag to the label, so taps on the
            // body find no annotation and do nothing.
            pop()
        }

        // The context is read here in composable scope because the click lambda runs outside
        // composition and cannot read composition locals.
        val context = LocalContext.current

        // The onClick lambda is remembered with annotatedString, card, viewModel and context as
        // keys, so it is rebuilt whenever any of them changes and never holds a stale card or
        // context.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = TextStyle(
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 15.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = heeboFamily(),
                lineHeight = 22.sp
            ),
            onClick = remember(annotatedString, card, viewModel, context) { {
                // We check if there is an *URL* annotation attached to the text
                // at the clicked position
                annotatedString
                    .getStringAnnotations(
                        tag = "linkUrl",
                        start = it,
                        end = it
                    )
                    .firstOrNull()?.let { annotation ->
                        if (card.linkUrl?.startsWith("peltara") == true) {
                            // Links with the "peltara" prefix are routed inside the app instead
                            // of going to another activity.
                            DwellUrlHelper.handleUrl(card.linkUrl)
                            // Settings are closed after in-app routing so the routed destination
                            // is not hidden behind the settings screen.
                            viewModel.closeSettings()
                        } else {
                            // startActivity can throw, for example when no installed app handles
                            // the URI.
                            try {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW,
                                        card.linkUrl?.let { Uri.parse(it) }
                                    )
                                )
                                // This runs only if the launch did not throw, so a failed launch
                                // leaves settings open.
                                viewModel.closeSettings()
                            } catch (e: Exception) {
                                // The failure is only printed; the user sees no error and stays on
                                // the card.
                                e.printStackTrace()

                            }
                        }


                    }
            } }
        )
    }

}
