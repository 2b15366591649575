/*
 * Paywall setup for one RevenueCat offering: features, checkout mode, options, banner, fallback
 * and packages.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class OfferingMetaDataDomainModel(
    val revenueCatOfferingIdentifier: String,
    val features: List<OfferingFeature>,
    val useWebCheckout: Boolean,
    val options: OfferingOptions?,
    val banner: Banner?,
    val offeringFallback: OfferingFallback?,
    val packages: List<OfferingPackageItem>
){
    /**
     * Keeps only the display values, in list order, leaving out the accessibility texts.
     */
    fun getFeatureValues(): List<String>{
        return features.map { it.value }
    }
}
