package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the app page list. Rows that show nothing of their data (spacers, separators, banners)
 * keep the empty configure.
 */
abstract class AppPageSectionCell(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Subclasses unwrap data themselves with the as-extensions and return early when the cast
     * gives null.
     */
    open fun configure(data: SectionData) {}
}
