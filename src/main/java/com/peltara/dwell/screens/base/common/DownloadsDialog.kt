/*
 * Modal container whose root screen is the downloads list; it opens fully expanded and is
 * registered under the tag that the companion tag() returns.
 */
package com.peltara.dwell.screens.base.common

import com.peltara.dwell.screens.main_tabs.downloads.DownloadsListFragment

class DownloadsDialog : ModalDialogContainer() {
    companion object {
        fun tag() = "downloads_list_dialog"
    }

    override fun rootFragment(): ObservableFragment = DownloadsListFragment()

    override fun navigationTag() = tag()

    override fun rootFragmentTag(): String =
        DownloadsListFragment::class.java.name + "1"

    override fun skipCollapsed(): Boolean = true
}
