/*
 * Models the account screen as loading, loaded with the user's name, email and subscription
 * details, or an error carrying a message.
 */
package com.peltara.dwell.screens.settings.account.model

import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionState

sealed class AccountScreenState {
    object Loading : AccountScreenState()
    class Loaded(
        val firstName: String,
        val lastName: String,
        val email: String,
        val hasActiveSubscription: Boolean,
        val nextRenewableDate: String,
        val subscriptionState: SubscriptionState,
        val subscriptionOnHold: Boolean
    ) : AccountScreenState()
    class Error(val message: String) : AccountScreenState()
}
