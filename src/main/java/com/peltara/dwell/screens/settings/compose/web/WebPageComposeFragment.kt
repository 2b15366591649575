/*
 * Fragment wrapper that shows WebViewScreen inside a ComposeView. create stores the URL and title
 * in the arguments bundle, and onCreateView reads them back, so they survive the system recreating
 * the fragment. A missing argument becomes an empty string.
 */
package com.peltara.dwell.screens.settings.compose.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme

/**
 * Hosts WebViewScreen in the fragment stack; back closes the fragment.
 */
class WebPageComposeFragment : ObservableFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val url = arguments?.getString(ARG_URL).orEmpty()
            val title = arguments?.getString(ARG_TITLE).orEmpty()
            setContent {
                DwellComposeTheme {
                    WebViewScreen(title = title, url = url, onBack = { closeFragment() })
                }
            }
        }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /**
         * Use this rather than the bare constructor; without arguments the screen gets an empty
         * URL and title.
         */
        fun create(url: String, title: String): WebPageComposeFragment =
            WebPageComposeFragment().apply { arguments = bundleOf(ARG_URL to url, ARG_TITLE to title) }
    }
}
