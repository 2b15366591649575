package com.peltara.dwell.data.contentfull.models

import com.contentful.java.cda.CDAEntry

/** The promo banner of a special offer (Contentful entry), also shown as an app-page section item. */
class PromoBanner {
    var header: String = ""
    var pricingDetails: String = ""
    var buttonText: String = ""
    var placement: String? = null

    companion object {
        fun from(entry: CDAEntry): PromoBanner = PromoBanner().apply {
            // Missing text fields become "" so views always get a string.
            header = entry.getField<String>("header") ?: ""
            pricingDetails = entry.getField<String>("pricingDetails") ?: ""
            buttonText = entry.getField<String>("buttonText") ?: ""
            // Left null when the entry has no placement, keeping unset distinct from empty.
            placement = entry.getField<String>("placement")
        }
    }
}
