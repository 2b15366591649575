/*
 * Pairs a placement's paywall products with the offering metadata they were matched against. The
 * metadata may be null.
 */
package com.peltara.dwell.managers.banner

import com.peltara.dwell.screens.onboarding.paywall.model.OfferingMetaDataDomainModel
import com.peltara.dwell.screens.onboarding.paywall.model.PayWallProduct

data class ProductWithMetaData(
    val products: List<PayWallProduct>,
    val offering: OfferingMetaDataDomainModel?
    )
