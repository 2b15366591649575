/*
 * Carries one screen event type with an untyped payload that defaults to null.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model

data class SearchScreenEvent(val type: SearchEventType, val data: Any? = null)
