/*
 * Stacks the navigation header over an embedded platform WebView that fills the rest of the
 * screen.
 */
package com.peltara.dwell.screens.settings.compose.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * A web page under a header with the given title; links open inside the same view.
 */
@Composable
fun WebViewScreen(title: String, url: String, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        NavHeader(title = title, background = ShowCaseBackground.RegularBG, onBackClick = onBack)
        // factory runs only when the view is first created, so the page loads once. A later change
        // to url does not reload it, because there is no update block.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            }
        )
    }
}
