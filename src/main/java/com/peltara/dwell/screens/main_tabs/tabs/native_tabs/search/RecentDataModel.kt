/*
 * One recent query row; isLast hides its separator in SearchRecentCell.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

class RecentDataModel(
  val title: String,
  val isLast: Boolean
)
