/*
 * Maps a specialOffer content entry to a plain model whose text fields default to empty strings.
 * from reads each field by name and substitutes an empty string when a field is missing. It
 * converts the location text through ModelLocation.from. The default banner is replaced only when
 * a linked banner entry is present.
 */
package com.peltara.dwell.data.contentfull.models

import com.contentful.java.cda.CDAEntry

class SpecialOffer {
    var title: String = ""
    var subtitle: String = ""
    var buttonText: String = ""
    var terms: String = ""
    var textBelowButton: String = ""
    var offering: String = ""
    var location: ModelLocation = ModelLocation.ANDROID_HOME
    var banner: PromoBanner = PromoBanner()

    companion object {
        const val ContentType = "specialOffer"

        fun from(item: CDAEntry): SpecialOffer {
            val offer = SpecialOffer()
            offer.title = item.getField<String>("title") ?: ""
            offer.subtitle = item.getField<String>("subtitle") ?: ""
            offer.buttonText = item.getField<String>("buttonText") ?: ""
            offer.terms = item.getField<String>("terms") ?: ""
            offer.textBelowButton = item.getField<String>("textBelowButton") ?: ""
            offer.offering = item.getField<String>("offering") ?: ""
            offer.location = ModelLocation.from(item.getField<String>("location") ?: "")
            // A missing banner keeps the default PromoBanner rather than passing null to
            // PromoBanner.from.
            if (item.getField<CDAEntry>("banner") != null) {
                offer.banner = PromoBanner.from(item.getField<CDAEntry>("banner"))
            }
            return offer
        }
    }
}
