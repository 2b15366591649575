/*
 * Declares read-only queries for subscription status, trial progress and trial length.
 */
package com.peltara.dwell.data.repository.impl.dwell_user_repo

interface SubsctiptionStateRepo {
    fun hasActiveSubscription(): Boolean

    fun isGoogleSubscription(): Boolean

    fun subscriptionState(): SubscriptionState

    fun trialDay(): Int

    fun trialLenght(): Int
}
