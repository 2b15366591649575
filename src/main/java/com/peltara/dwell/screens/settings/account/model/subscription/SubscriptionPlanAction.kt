/*
 * Pairs an id and label with a SubscriptionUiModel plan action type.
 */
package com.peltara.dwell.screens.settings.account.model.subscription

data class SubscriptionPlanAction(
    val id: Int,
    val text: String,
    val type: SubscriptionUiModel.PlanActionType,
)
