/*
 * Holds paywall screen state; the all-default instance means no products, no selection, not
 * loading, no error and no close request.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class PayWalScreenUiModel(
    val features: List<String> = emptyList(),
    val purchaseButtonText: String = "",
    val pageSubtitle: String? = null,
    val pageTitle: String = "",
    val products: List<PayWallProduct> = emptyList(),
    val selectedProduct: PayWallProduct? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val shouldClose: Boolean = false
)
