/*
 * Preloads and caches paywall products for each placement, and builds a promo banner section on
 * demand. A placement's offering is fetched from billing. If that fetch throws or returns null,
 * the current offering is loaded instead. The offering's identifier is used to load metadata, and
 * each available package is paired with the metadata package whose Google platform id matches its
 * product id. Results live in an in-memory map that the getters read back.
 */
package com.peltara.dwell.managers.banner

import com.peltara.dwell.billing.asDwellProduct
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.offerings.OfferingRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.onboarding.paywall.mapper.OfferingMetaDataMapper
import com.peltara.dwell.screens.onboarding.paywall.model.PayWallProduct
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.googleProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayWallPlacementManager(
    private val apiBilling: AppBilling,
    private val userLocalRepo: UserLocalRepo,
    private val userRepository: UserRepository,
    private val offeringRepository: OfferingRepository,
) {

    companion object {
        const val PLACEMENT_ONBOARD = "onboarding"
        const val CURRENT_OFFER_KEY = "current_offer"
        const val PLACEMENT_SAMPLE_BANNER = "sample_plan_banner"
        const val PLACEMENT_PLAY_CONTENT = "content"
        const val PLACEMENT_INTEGRATIONS = "integrations"
        const val PLACEMENT_SETTINGS = "settings"
        const val PLACEMENT_NO_CARD_TRIAL_BANNER = "no_card_trial_banner"
    }

    /**
     * Keys are placement names or CURRENT_OFFER_KEY. A fallback is stored only under
     * CURRENT_OFFER_KEY, so getCachedProducts for a placement whose fetch failed returns null
     * unless an earlier load of that placement succeeded.
     */
    private val productCache = mutableMapOf<String, ProductWithMetaData>()

    suspend fun preloadAllDefaultPlacements() {
        val placements = listOf(
            PLACEMENT_ONBOARD,
            PLACEMENT_SAMPLE_BANNER,
            PLACEMENT_PLAY_CONTENT,
            PLACEMENT_NO_CARD_TRIAL_BANNER,
        )
        // Placements load one after another. Each one that fails triggers its own current-offer
        // fetch, so two failures fetch the current offer twice.
        placements.forEach { preloadForPlacement(it) }
    }

    suspend fun preloadForPlacement(placement: String) = withContext(Dispatchers.IO) {
        // A failed placement fetch falls back to the current offer
        val offering = try {
            apiBilling.fetchOfferForPlacementSuspend(placement)
        } catch (e: Exception) {
            null
        }

        if (offering == null) {
            preloadCurrentOffer()
        } else {
            cacheOfferProducts(placement, offering)
        }
    }

    suspend fun preloadCurrentOffer(): Unit = withContext(Dispatchers.IO) {
        // A null offering leaves the cache untouched.
        val offering = apiBilling.fetchCurrentOfferSuspend(true)
        offering?.let { cacheOfferProducts(CURRENT_OFFER_KEY, it) }
    }

    private suspend fun cacheOfferProducts(key: String, offering: Offering) {

        when (val res = offeringRepository.getPayWallOffering(offering.identifier)) {
            is RequestResult.Success -> {
                val offeringMeta = OfferingMetaDataMapper.INSTANCE.toDomain(res.data)
                val productsWithMeta = offering.availablePackages.map { purchase ->
                    val dwellPurchase = purchase.asDwellProduct()
                    val pkg = offeringMeta.packages.find {
                        // A package with no matching metadata entry is kept with null metadata,
                        // not dropped.
                        it.googlePlatformId == dwellPurchase.storeProduct.googleProduct?.productId
                    }
                    PayWallProduct(
                        dwellPurchase,
                        pkg,
                        dwellPurchase.hasFreeTrial
                    )
                }
                // This overwrites any earlier entry for the key. A non-success result skips this
                // step, so the previous entry stays.
                productCache[key] = ProductWithMetaData(productsWithMeta, offeringMeta)
            }

            else -> {}
        }
    }

    /**
     * Get cached products for a placement
     */
    fun getCachedProducts(placement: String): ProductWithMetaData? {
        return productCache[placement]
    }

    /**
     * Get current cached offer products (fallback)
     */
    fun getCurrentOfferCached(): ProductWithMetaData? {
        return productCache[CURRENT_OFFER_KEY]
    }

    /**
     * The argument is treated as a placement name and refetched, which replaces its cache entry on
     * success.
     */
    suspend fun updateCache(offering: String) {
        preloadForPlacement(offering)
    }

    /**
     * The cache is bypassed and data is fetched fresh on every call. The result is null when
     * billing has no offering, the metadata request fails, or the metadata has no banner.
     */
    suspend fun getPromoBannerSection(autoSelect: Boolean = false): SectionData? {
        val user = userRepository.currentUser()
        val noCardTrial = user?.subscription?.subscriptionType == "no_card_trial"
        val placement =
            if (noCardTrial && autoSelect) PLACEMENT_NO_CARD_TRIAL_BANNER else PLACEMENT_SAMPLE_BANNER
        val offering = apiBilling.fetchOfferForPlacementSuspend(placement)
        return offering?.let { cxt ->
            when (val res = offeringRepository.getPayWallOffering(cxt.identifier)) {
                is RequestResult.Success -> {
                    val offeringMeta = OfferingMetaDataMapper.INSTANCE.toDomain(res.data)
                    val offeringMeta2 = OfferingMetaDataMapper.INSTANCE.toDomain(res.data)
                    val banner = offeringMeta2.banner?.toPromoBanner(
                        !userLocalRepo.getUser().isHasUsedTrial,
                        offeringMeta.packages,
                        cxt
                    )
                    // Tags the banner with the placement it came from.
                    banner?.placement = placement
                    banner?.let { SectionData(it) }
                }

                is RequestResult.Failure -> {
                    null
                }
            }
        }

    }
}
