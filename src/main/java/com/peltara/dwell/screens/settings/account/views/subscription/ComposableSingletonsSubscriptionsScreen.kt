/*
 * Keeps fixed pieces of subscriptions-screen UI as composable lambdas stored in object properties:
 * two list-section headers styled alike with DwellColor.secondaryLabel, an error text, an OK
 * confirm button, and OK and Cancel button labels. Because an object initializes each val once,
 * every reader of a property gets the same lambda instance.
 */
package com.peltara.dwell.screens.settings.account.views.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The headers take a LazyItemScope receiver so they can be emitted as lazy list items; the
 * Inactive header differs from Active only in its string and its top padding, 32.dp instead of
 * 8.dp.
 */
@Suppress("ktlint:standard:argument-list-wrapping")
internal object `ComposableSingletons$SubscriptionsScreenKt` {
    // "Active" section header
    @Suppress("ktlint")
    internal val `lambda$-1678947516`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.active),
                modifier =
                    Modifier.padding(
                        start = 12.dp,
                        top = 8.dp,
                    ),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }

    // "Inactive" section header
    @Suppress("ktlint")
    internal val `lambda$134003181`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.inactive),
                modifier =
                    Modifier.padding(
                        start = 12.dp,
                        top = 32.dp,
                    ),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }

    /**
     * Takes no receiver, so it fits any plain composable slot; its text is a literal rather than a
     * string resource.
     */
    @Suppress("ktlint")
    internal val `lambda$224788708`: @Composable () -> Unit = @Composable { Text("Error") }

    // Confirm button that does nothing when clicked
    @Suppress("ktlint")
    internal val `lambda$-1369358368`: @Composable () -> Unit =
        @Composable {
            // remember returns the same empty lambda on each recomposition, so onClick keeps one
            // identity, and tapping the button runs no code.
            val ok: () -> Unit = remember { { } }
            // The label lambda is declared further down, but this body only reads it during
            // composition, after the object has finished initializing.
            TextButton(
                onClick = ok,
                content = `lambda$-216849763`,
            )
        }

    /**
     * The RowScope receiver matches the content slot of TextButton.
     */
    @Suppress("ktlint")
    internal val `lambda$-216849763`: @Composable RowScope.() -> Unit =
        {
            Text("OK")
        }

    /**
     * Has the same RowScope shape as the OK label, so it can also fill a TextButton content slot.
     */
    @Suppress("ktlint")
    internal val `lambda$319281013`: @Composable RowScope.() -> Unit =
        {
            Text("Cancel")
        }
}
