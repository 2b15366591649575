/*
 * An app page identified by a path string. The path is passed to the Koin-built view model and is
 * kept across recreation through the saved-state bundle. The title set most recently replaces a
 * loading placeholder.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment

import android.os.Bundle
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class AppPageFragment : BaseAppPageFragment() {

    companion object {
        const val PATH_KEY = "PATH_KEY"
    }

    open var path: String = ""

   /**
    * The view model is created lazily, so path() is read only on first access.
    */
   override val viewModel: AppPageViewModel by viewModel { parametersOf(path()) }

    private var pageTitle: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The path is restored before super runs, so anything that super triggers reads the saved
        // path.
        savedInstanceState?.let {  path = savedInstanceState.getString(PATH_KEY) ?: "" }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PATH_KEY, path)
    }

    override fun title() = if (pageTitle.isEmpty()) string(R.string.loading) else pageTitle

    override fun path() = path

    override fun setTitle(title: String) {
        super.setTitle(title)
        pageTitle = title
    }
}
