/*
 * Keeps a container identifier across fragment recreation: onSaveInstanceState writes it and
 * onCreate reads it back, while theme changes trigger nothing here.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import android.os.Bundle

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

open class ContainerFragment : ObservableFragment(), ColorThemable {

    companion object {
        const val CONTAINER_ID = "CONTAINER_ID"
    }

    var containerId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ObservableFragment>.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // This is read only when saved state exists, so a fresh fragment keeps its initial
            // value, and a saved bundle without the key gives "0".
            containerId = it.getString(CONTAINER_ID) ?: "0"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CONTAINER_ID, containerId)
    }

    override fun themeDidChanged() {

    }
}
