/*
 * View holder for a single purchase row, holding the row's title, subtitle and action button
 * looked up from the inflated row layout.
 */
package com.peltara.dwell.screens.settings.purchase_state_list

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter

/**
 * Built in viewHolderForViewType for view type 3, so the row layout must contain all three ids.
 */
class PurchaseListCell(view: View) : SectionedListAdapter.ViewHolder(view) {
    var title: TextView = view.findViewById(R.id.title)
    var subTitle: TextView = view.findViewById(R.id.subtitle)
    var actionBtn: Button = view.findViewById(R.id.action_btn)
}
