package com.peltara.dwell.data.databases.models.v4.user

/**
 * Sample subscriptions, one of each kind, shown by the subscriptions screen in demo mode.
 */
fun mockSubscriptions(): List<Subscription> = listOf(
    Subscription(1, "android", "2030-01-01T00:00:00Z", "annual", false, false, false, null),
    Subscription(2, "ios", "2030-01-01T00:00:00Z", "monthly", false, true, false, null),
    Subscription(3, "web", "2030-01-01T00:00:00Z", "family", false, false, false, FamilySubscription(2, 5, null)),
    Subscription(4, "web", "2030-01-01T00:00:00Z", "group", false, false, false, null),
    Subscription(5, "web", "2020-01-01T00:00:00Z", "gift", false, false, false, null),
    Subscription(6, "android", "", "lifetime", false, false, true, null),
)
