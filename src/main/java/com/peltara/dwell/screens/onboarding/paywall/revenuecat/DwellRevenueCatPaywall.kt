/*
 * Shows a RevenueCat paywall in Compose after loading an offering through AppBilling in a
 * coroutine keyed on the placement. Two state values, the loaded offering and a resolved flag,
 * choose between a spinner, the paywall or nothing. The paywall's listener reports purchases and
 * restores to AppBilling before it calls the caller's callbacks.
 */
package com.peltara.dwell.screens.onboarding.paywall.revenuecat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.peltara.dwell.billing.interfaces.AppBilling
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions

/**
 * Compose-wrapped RevenueCat paywall.
 * Resolves the placement's offering via [AppBilling.fetchOfferForPlacementSuspend] (or the current
 * offering when no placement is given) and renders `Paywall(PaywallOptions(offering))`. No offering
 * → immediately call [onDismiss]. Success → [onCompleted].
 */
@Composable
fun DwellRevenueCatPaywall(
    placement: String?,
    appBilling: AppBilling,
    onCompleted: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Read through updated state so the remembered listener and the running effect call the newest
    // lambdas without being rebuilt or restarted.
    val latestOnCompleted by rememberUpdatedState(onCompleted)
    val latestOnDismiss by rememberUpdatedState(onDismiss)

    var offering by remember { mutableStateOf<Offering?>(null) }
    // Needed because offering is null both while loading and after an empty result; only this flag
    // tells the spinner case from the empty case.
    var resolved by remember { mutableStateOf(false) }

    // A new placement cancels the pending fetch and starts another; the previous offering stays
    // shown until the new result replaces it.
    LaunchedEffect(placement) {
        val result = if (placement != null) {
            appBilling.fetchOfferForPlacementSuspend(placement)
        } else {
            appBilling.fetchCurrentOfferSuspend()
        }
        offering = result
        resolved = true
        if (result == null) {
            latestOnDismiss()
        }
    }

    // Copied to a local so Kotlin can smart-cast it to non-null, which a delegated state property
    // does not allow.
    val currentOffering = offering
    if (currentOffering != null) {
        // Keyed on the offering so recomposition reuses one options object and listener instead of
        // building new ones.
        val options = remember(currentOffering) {
            PaywallOptions.Builder(dismissRequest = { latestOnDismiss() })
                .setOffering(currentOffering)
                .setShouldDisplayDismissButton(true)
                .setListener(object : PaywallListener {
                    override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
                        appBilling.onPaywallPurchaseCompleted(storeTransaction)
                        latestOnCompleted()
                    }

                    // A restore that finds no active entitlement leaves the paywall open for the
                    // user to buy or dismiss.
                    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                        appBilling.onPaywallRestoreCompleted()
                        // Only continue if the restore unlocked an active entitlement.
                        if (customerInfo.entitlements.active.isNotEmpty()) {
                            latestOnCompleted()
                        }
                    }
                })
                .build()
        }
        Paywall(options)
    } else if (!resolved) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
    // else: resolved && offering == null — onDismiss already invoked above; render nothing.
}
