/*
 * Fetches special-offer and subscribe-screen entries from the content delivery API and caches the
 * chosen one of each in fields on one shared instance. The client is built lazily on first use
 * through the provider. Each fetch method returns its cached value if set. Otherwise it queries
 * all entries of its content type, maps them to models and picks one by location and, for screens,
 * screen type. Failures are logged and yield null, which leaves the cache unset so a later call
 * tries again.
 */
package com.peltara.dwell.data.contentfull

import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.CDAResource
import com.peltara.dwell.data.contentfull.models.ModelLocation
import com.peltara.dwell.data.contentfull.models.ModelScreenType
import com.peltara.dwell.data.contentfull.models.SpecialOffer
import com.peltara.dwell.data.contentfull.models.SubscribeScreen
import com.peltara.dwell.utils.DwellLog
import com.google.gson.Gson

class DwellContent {

    companion object {
        val shared by lazy { DwellContent() }
    }

    val client: CDAClient by lazy { DwellContentClientProvider.getClient() }

    var specilaOffer: SpecialOffer? = null
    var subscribeScreen: SubscribeScreen? = null

    /**
     * Runs both fetches one after the other and discards their return values, so its effect is
     * filling the two cache fields.
     */
    fun fetchAllData() {
        fetchSpecialOffer()
        fetchSubscribeScreen()
    }

    fun fetchSubscribeScreen(): SubscribeScreen? {
        // A cached screen skips the network call; a null result is never cached, so a miss is
        // fetched again next time.
        subscribeScreen?.let { return it }
        return try {
            val resources: List<CDAResource> = client.fetch(CDAEntry::class.java)
                        .withContentType("subscribeScreen")
                        .all()
                        .items()

            // The cast assumes every resource is an entry; a failed cast is caught below and makes
            // the method return null.
            val fetchSubscribeScreens = resources.map { SubscribeScreen.from(it as CDAEntry) }

            // Prefer screens for the Android home location, otherwise fall back to all screens
            val filterOffers = fetchSubscribeScreens.filter { it.location == ModelLocation.ANDROID_HOME }
            val postFilters = if (filterOffers.isNotEmpty()) filterOffers else fetchSubscribeScreens
            // Within the chosen list, AndroidMain wins over Main, and with neither the result is
            // null. Example: screens [Main at ANDROID_HOME, AndroidMain elsewhere] filter to
            // [Main], so Main is picked.
            val offer = postFilters.firstOrNull { it.screenType == ModelScreenType.AndroidMain } ?: postFilters.firstOrNull { it.screenType == ModelScreenType.Main }
            DwellLog.log("SubscribeScreen: $offer: ${Gson().toJson(offer)}")
            subscribeScreen = offer
            offer
        } catch (e: Exception) {
            e.printStackTrace()
            DwellLog.log("SubscribeScreen Error: ${e.message}")
            null
        }
    }

    fun fetchSpecialOffer(): SpecialOffer? {
        specilaOffer?.let { return it }
        return try {
                val resources: List<CDAResource> = client.fetch(CDAEntry::class.java)
                        .withContentType(SpecialOffer.ContentType)
                        .all()
                        .items()
                val fetchSpecialOffers = resources.map { SpecialOffer.from(it as CDAEntry) }
                // Unlike subscribe screens there is no fallback: with no ANDROID_HOME offer, the
                // result is null.
                val offer = fetchSpecialOffers.firstOrNull { it.location == ModelLocation.ANDROID_HOME }
                DwellLog.log("SpecialOffer: $offer: ${Gson().toJson(offer)}")
                specilaOffer = offer
                offer
            } catch (e: Exception) {
                e.printStackTrace()
                DwellLog.log("SpecialOffer Error: ${e.message}")
                null
            }
    }
}
