/*
 * App page fragment whose Koin view model receives this page's fixed path as its parameter.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.group_content

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupContentAppPageFragment : BaseAppPageFragment() {

    override val viewModel: GroupContentViewModel by viewModel {parametersOf(path())}

    private var pageTitle = ""
    /**
     * Until setTitle stores a non-empty title, the loading string is shown.
     */
    override fun title(): String = if(pageTitle.isEmpty()) string(R.string.loading) else pageTitle
    override fun setTitle(title: String) {
        super.setTitle(title)
        pageTitle = title
    }
    override fun path(): String = "group_content"
}
