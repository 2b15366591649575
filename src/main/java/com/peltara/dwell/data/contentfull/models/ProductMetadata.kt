/*
 * Holds one product metadata entry from the content service, built by from, which copies each
 * named CDAEntry field into a property. A missing field becomes an empty string or false, so
 * objects built by from have no null properties even though most are declared nullable. Only a
 * directly constructed instance keeps the null defaults.
 */
package com.peltara.dwell.data.contentfull.models

import com.contentful.java.cda.CDAEntry

class ProductMetadata {
    companion object {
        const val ContentType = "productMetadata"

        fun from(entry: CDAEntry): ProductMetadata {
            return ProductMetadata().apply {
                id = entry.getField("id") ?: ""
                updatedAt = entry.getField("updatedAt") ?: ""
                createdAt = entry.getField("createdAt") ?: ""
                localeCode = entry.getField("localeCode") ?: ""
                // The identifier is read from the Android-specific field, so the entry must fill
                // productIdentifierAndroid for this value to be non-empty.
                productIdentifier = entry.getField("productIdentifierAndroid") ?: ""
                name = entry.getField("name") ?: ""
                priceText = entry.getField("priceText") ?: ""
                priceAccessibilityText = entry.getField("priceAccessibilityText") ?: ""
                nameAccessibility = entry.getField("nameAccessibility") ?: ""
                // getField is generic and takes its type from the target property, so this field
                // is read as a Boolean, and a missing field gives false rather than null.
                isFeatured = entry.getField("isFeatured") ?: false
                featuredBadgeText = entry.getField("featuredBadgeText") ?: ""
                featuredBadgeAccessibilityText = entry.getField("featuredBadgeAccessibilityText") ?: ""
                freeTrialName = entry.getField("freeTrialName") ?: ""
                freeTrialNameAccessibility = entry.getField("freeTrialNameAccessibility") ?: ""
                freeTrialPriceText = entry.getField("freeTrialPriceText") ?: ""
                freeTrialPriceAccessibilityText = entry.getField("freeTrialPriceAccessibilityText") ?: ""
                freeTrialFeaturedBadgeText = entry.getField("freeTrialFeaturedBadgeText") ?: ""
                freeTrialFeaturedBadgeAccessibilityText = entry.getField("freeTrialFeaturedBadgeAccessibilityText") ?: ""
            }
        }
    }

    var id: String = ""
    var updatedAt: String? = null
    var createdAt: String? = null
    var localeCode: String? = null
    var productIdentifier: String = ""
    var name: String = ""
    var priceText: String = ""
    var priceAccessibilityText: String? = null
    var nameAccessibility: String? = null
    var isFeatured: Boolean? = null
    var featuredBadgeText: String? = null
    var featuredBadgeAccessibilityText: String? = null
    var freeTrialName: String? = null
    var freeTrialNameAccessibility: String? = null
    var freeTrialPriceText: String? = null
    var freeTrialPriceAccessibilityText: String? = null
    var freeTrialFeaturedBadgeText: String? = null
    var freeTrialFeaturedBadgeAccessibilityText: String? = null
}
