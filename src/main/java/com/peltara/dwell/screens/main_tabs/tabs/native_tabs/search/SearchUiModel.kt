/*
 * Sealed set of states the search view model posts: loading, a start screen with recents and an
 * optional explore section, an error with an offline flag, or results.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity

sealed class SearchUiModel {
    object Loading : SearchUiModel()
    class StartScreen(val recents:List<RecentDataModel>, val exploreSection:AppPageSectionEntity?):SearchUiModel()
    class Error(val msg:String, val isOffline:Boolean) : SearchUiModel()
    class Success(val results:List<SearchItemDataModel>) : SearchUiModel()
}
