/*
 * Builds a static "About Apocrypha" sheet in Compose: a header row with a back button and a
 * centered title, above a scrollable column of fixed text and a link button. It reads only the
 * theme colors and the Android context. The back button hands control to the caller through
 * closeListener, while the link button starts an external view intent by itself.
 */
package com.peltara.dwell.screens.settings.about_apocrypha

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.dwellInterFontFamily
import com.peltara.dwell.utils.ext.UriUtils

/**
 * Only the visible back button invokes closeListener, so the screen never dismisses itself. The
 * caller's modifier is applied first, so its sizing or padding takes effect before the full-size,
 * rounded, background-filled styling added below.
 */
@Composable
fun AboutApocryphaScreenView(modifier: Modifier = Modifier, closeListener: () -> Unit) {

    // The context is captured during composition so the click handler, which runs outside
    // composition, can still start an activity.
    val context = LocalContext.current

    val colorScheme = MaterialTheme.colorScheme
    // Only the top corners are rounded, so the sheet reads as rising from the bottom edge. Clip
    // comes before background so the fill follows the rounded shape instead of painting square
    // corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height,
        // so the buttons and the title share one height and center against it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = closeListener) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBackIos,
                    "Left Arrow",
                    tint = colorScheme.secondary
                )
            }
            // weight(1f) gives the title all the width left between the two equally sized icon
            // buttons, so its center falls at the row's center. The 8dp top padding shifts the
            // text down relative to the icons.
            Text(
                text = stringResource(R.string.about_apocrypha),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                color = colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = dwellInterFontFamily,
                textAlign = TextAlign.Center
            )

            // Invisible twin of the back button keeps the title centered
            IconButton(onClick = {}, modifier = Modifier.alpha(0f)) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBackIos,
                    "Left Arrow",
                    tint = colorScheme.secondary
                )
            }

        }

        // fillMaxSize plus verticalScroll lets the body take the remaining height and scroll when
        // the text runs longer than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = "The Deuterocanonical books, commonly referred to as the Apocrypha, are a collection of books written between 250 B.C. and A.D. 200. Penned by Greek-speaking Jews, these books have animated the imaginations of readers for centuries, and are a historical and cultural treasure chest, bridging the 400-year gap between the end of the Old Testament and the beginning of the New. Notably, they were included in the Septuagint, the ancient Greek translation of the Hebrew Bible, which was widely used in the early Christian Church.\n" +
                        "\n" +
                        "Apocrypha\u00a0literally means \"hidden away,\" and though this term can apply to their omission from the Protestant canon, it also speaks more broadly to how these books shed light on a time and period in Israel's history that is often hidden from our collective knowledge and worthy of closer study and exploration.\n" +
                        "\n" +
                        "The Apocrypha is currently available in two translations, KJV (Marcus & Helena) and NRSV (Ilse).",
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
                color = colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = dwellInterFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp
            )

            TextButton(
                onClick = {
                    {
                        try {
                            // The target URI comes from UriUtils, not from the label below.
                            // ACTION_VIEW lets whichever installed app handles that URI open it.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                UriUtils.INSTANCE.aboutApocrypha()
                            )
                            // startActivity throws, for example ActivityNotFoundException, when no
                            // activity can handle the intent. The surrounding catch keeps that
                            // from crashing the screen.
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // A failure is only printed, so the user gets no feedback and the
                            // sheet stays open.
                            e.printStackTrace()
                        }

                    }.invoke()
                },
                modifier = Modifier.padding(horizontal = 10.dp)
            ) {

                // The label is a fixed string shown as is, and nothing ties it to the URI actually
                // opened. Changing the destination therefore means updating aboutApocrypha() and
                // this text separately.
                Text("https://www.gateway2god.com/guides/deuterocanonical-books")
            }

        }
    }
}
