/*
 * Pairs a RevenueCat offering identifier with its button text, both nullable, as parsed from JSON.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class OfferingFallbackRemote(

    @SerializedName("revenue_cat_offering_identifier")
    var revenueCatOfferingIdentifier: String?,

    @SerializedName("button_text")
    var buttonText: TextOptionRemote?
)
