package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import android.os.Bundle
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A CMS app page opened by its path (a peltara:// open link): the page named path, shown with the
 * app page engine.
 */
open class ComposeAppPageFragment : BaseComposeAppPageFragment() {

    companion object {
        const val PATH_KEY = "PATH_KEY"
    }

    var path: String = ""

    /**
     * Built on first access, so path must be set (or restored in onCreate) before then.
     */
    override val viewModel: AppPageViewModel by viewModel { parametersOf(path()) }

    override fun path() = path

    override fun onCreate(savedInstanceState: Bundle?) {
        // path is restored before super.onCreate, so it is already set if the base class reads
        // viewModel during onCreate.
        savedInstanceState?.getString(PATH_KEY)?.let { path = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated fragment builds its view model for the same page instead of an
        // empty path.
        outState.putString(PATH_KEY, path)
    }
}
