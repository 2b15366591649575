/*
 * Names the paywall screen's user actions; each case is a singleton object carrying no data.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Paywall screen UI events.
 */
sealed class PayWallUiEvent {
    object StartPurchase : PayWallUiEvent()
    object RestorePurchases : PayWallUiEvent()
    object OpenPrivacyPolicy : PayWallUiEvent()
    object OpenTermsAndConditions : PayWallUiEvent()
    object Close : PayWallUiEvent()
    object DismissError : PayWallUiEvent()
}
