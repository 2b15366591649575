/*
 * Click action for a category chip that passes the category's id to onCategoryClick, which takes a
 * nullable String.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord

internal class ResultsCategoryClick(
    private val onCategoryClick: (String?) -> Unit,
    private val category: SearchCategoryRecord,
) : () -> Unit {
    override fun invoke() {
        onCategoryClick(category.id)
    }
}
