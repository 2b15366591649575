/*
 * Listener type for the my-plans list, binding MyPlanCell rows to UpNextDataModel items through
 * the plain-table delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

interface MyPlansAdapterDelegate: PlainTableDelegate<MyPlanCell, UpNextDataModel>
