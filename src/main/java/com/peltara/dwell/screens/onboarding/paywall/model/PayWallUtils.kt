/*
 * Substitutes paywall price placeholders: the given price string verbatim, and a per-month figure
 * computed from micros and wrapped in the non-digit text around that price.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * String utilities for paywall price placeholders.
 */
object PayWallUtils {
    fun replacePricePlaceholderStrings(text: String, price: String, amountMicros: Long): String {
        var result = text
        result = result.replace("[product-price]", price)
        // Micros to currency units, spread over 12 months
        val pricePerMonth = amountMicros / 12000000f
        // E.g. 119990000 micros gives 9.99916, formatted as 10.00 using the default locale.
        var newPrice = String.format("%.2f", pricePerMonth)

        val currencySymbol =
            Regex("^[^0-9]+")
                .find(price.trim())
                ?.value
                ?.trim()
                .orEmpty()
        val currencyCode =
            Regex("[^0-9]+$")
                .find(price.trim())
                ?.value
                ?.trim()
                .orEmpty()

        // E.g. "$119.99" yields "$10.00"; "119,99 €" has no prefix and yields "10.00 €".
        if (currencySymbol.isNotEmpty()) {
            newPrice = (currencySymbol + newPrice + " " + currencyCode).trim()
        } else if (currencyCode.isNotEmpty()) {
            newPrice = (newPrice + " " + currencyCode).trim()
        }

        result = result.replace("[product-price-per-month]", newPrice)
        return result
    }
}
