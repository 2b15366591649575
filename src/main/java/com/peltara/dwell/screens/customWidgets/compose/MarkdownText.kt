/*
 * A composable that shows text with basic markdown. The string goes through MarkdownParser, and
 * the result is drawn with BasicText. The style starts from the theme's bodyMedium, and each
 * non-null argument overrides the matching field.
 */
package com.peltara.dwell.screens.customWidgets.compose

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.peltara.dwell.utils.compose.MarkdownParser

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textAlign: TextAlign? = null,
    fontFamily: FontFamily? = null,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit? = null
) {
    // The base style comes from the current MaterialTheme, so unset fields follow the theme.
    val default = MaterialTheme.typography.bodyMedium


    // A null argument keeps the theme value. For example, passing only fontSize = 18.sp gives
    // bodyMedium with just the size changed.
    val style = default.copy(
        color = color ?: default.color,
        fontSize = fontSize ?: default.fontSize,
        fontWeight = fontWeight ?: default.fontWeight,
        fontFamily = fontFamily ?: default.fontFamily,
        textAlign = textAlign ?: default.textAlign,
        lineHeight = lineHeight ?: default.lineHeight
    )

    BasicText(
        text = MarkdownParser.parseBasicMarkdown(text),
        modifier = modifier,
        style = style,
    )
}
