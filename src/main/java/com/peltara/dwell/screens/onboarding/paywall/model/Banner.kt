/*
 * Holds optional trial and no-trial banner texts and turns them into a PromoBanner for the
 * paywall, or no banner at all.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.revenuecat.purchases.Offering

data class Banner(
    val options: BannerOptions?
) {
    companion object

    /**
     * Converts the Banner into a PromoBanner model,
     * using trial and noTrial text data if available.
     */
    fun toPromoBanner(userHadTrial: Boolean, itemWeeklyModel: List<OfferingPackageItem?>, currentOffering: Offering?): PromoBanner? {
        itemWeeklyModel.toString()
        currentOffering.toString()
        toString()
        val banner = PromoBanner()
        val trial = options?.trial
        val noTrial = options?.noTrial
        // With neither text set there is no banner; with either set, a banner is always returned.
        if(trial == null && noTrial == null){
            return null
        }
        // Each field is chosen on its own: trial value first, then no-trial value, then an empty
        // string, so one banner can mix texts from both sets.
        val header = trial?.title?.value ?: noTrial?.title?.value ?: ""
        val buttonText = trial?.buttonText?.value ?: noTrial?.buttonText?.value ?: ""
        val pricingDetails = trial?.subtitle?.value ?: noTrial?.subtitle?.value ?: ""

        banner.header = header
        banner.pricingDetails = pricingDetails
        banner.buttonText = buttonText

        return banner
    }
}
