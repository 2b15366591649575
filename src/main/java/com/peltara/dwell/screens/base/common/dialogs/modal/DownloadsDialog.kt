/*
 * Fills NewModalDialogContainer's hooks so that the container's root is a new
 * DownloadsComposeFragment, the collapsed state is skipped and the navigation tag is fixed.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsComposeFragment

class DownloadsDialog : NewModalDialogContainer() {

    override fun skipCollapsed(): Boolean = true
    override fun rootFragment(): ObservableFragment {
        return DownloadsComposeFragment()
    }

    /**
     * String concatenation appends the digit, giving the fragment's fully qualified class name
     * followed by 1.
     */
    override fun rootFragmentTag(): String =
        DownloadsComposeFragment::class.java.name + 1

    override fun navigationTag(): String = tag()

    companion object {
        fun tag() = "downloads_list_dialog"
    }
}
