/*
 * Adapter for purchase cells that fixes each cell's width when its view is created. The width
 * comes from the main activity width, or from the parent's measured width as a fallback. That
 * width is divided by how many maxItemWidth cells fit in it. Every view type inflates the same
 * layout.
 */
package com.peltara.dwell.screens.billing.main_purchases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.utils.ScreenSizeHelper
import com.peltara.dwell.utils.Dimens

class MainPurchasesAdapter(
    val horizontalPadding: Int,
    val maxItemWidth: Int = Dimens.dpToPx(300),
) : PlainTableAdapter<DwellPurchaseItemCell, DwellPurchaseCellData>() {

    override fun holder(view: View) = DwellPurchaseItemCell(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DwellPurchaseItemCell {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(resourceId(viewType), parent, false)

        var mainWidth = ScreenSizeHelper.mainActivityWidth

        // fall back to the parent's width while the activity width is unknown
        if (mainWidth == 0F) {
            mainWidth = parent.measuredWidth.toFloat()
        }

        // If both widths are zero or less, the inflated layout params are kept.
        if (mainWidth > 0) {
            // The count is fractional. For example, 1000 px wide with a 300 px maximum gives 3.33;
            // with 40 px padding each cell is 960 / 3.33 = 288 px. At 500 px wide the count is
            // 1.67, so each cell is half of 460, which is 230 px.
            val portraitUiScreensCount = mainWidth / maxItemWidth
            if (portraitUiScreensCount > 2) {
                val itemWidth = ((mainWidth - horizontalPadding) / portraitUiScreensCount).toInt()
                view.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                val itemWidth = ((mainWidth - horizontalPadding) * .5).toInt()
                view.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        return holder(view)
    }


    override fun resourceId(viewType: Int) = R.layout.layout_purchase_item_cell

    interface MainPurchasesAdapterListener : PlainTableDelegate<DwellPurchaseItemCell, DwellPurchaseCellData>
}
