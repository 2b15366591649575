/*
 * Bundles a popup message's placement, texts, symbol names, link and image into one immutable
 * value, and derives a drawable for its icon.
 */
package com.peltara.dwell.models.domain

import com.peltara.dwell.R
import com.peltara.dwell.data.models.remote.popup.LinkActionType
import com.peltara.dwell.data.models.remote.popup.PlacementType

data class PopupMessageDomainModel(
    val slug: String,
    val placement: PlacementType,
    val name: String,
    val pageTitle: String,
    val heading: String,
    val message: String,
    val materialSymbolName: String,
    val sfSymbolName: String,
    val linkAction: LinkActionType,
    val linkText: String,
    val linkUrl: String,
    val image: PopupImage
) {
    val iconResId: Int
        get() = when {
            // Only the exact symbol name "gift" selects the gift drawable; any other name falls
            // back to the info drawable.
            sfSymbolName == "gift" -> R.drawable.ic_gift
            else -> R.drawable.ic_popup_info
        }
}
