package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity

/**
 * Taps on a section header's secondary action ("see all") or on a cell's own action link.
 */
interface AdditionalActionDelegate {
    fun sectionAdditionalActionTapped(sectionEntity: AppPageSectionEntity)

    /**
     * The body is empty by default, so implementers without cell action links can ignore this
     * call.
     */
    fun additionalActionTapped(additionalActionUrl: String) {}
}
