/*
 * Builds the display state for the account-settings subscription card from a backend Subscription
 * and an optional DwellGroup. from() first sorts the plan into a PlanType and then decides
 * ownership. It then picks the name, info text, expiration text and both action buttons through a
 * when over that type, combined with the owner and expired flags. Expiry comes from parsing
 * expiresAt as a UTC timestamp and comparing it with the current time, so the result depends on
 * when from() is called. A null subscription returns a fixed free plan at once.
 */
package com.peltara.dwell.screens.settings.account.model.subscription

import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.Subscription
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

/**
 * Display state of a subscription plan in the account settings.
 */
data class SubscriptionUiModel(
    val id: Int,
    val name: String,
    /** eg: "Thanks so much for your support!" */
    val infoText: String,
    /** eg: "Never Expires" / "Expires September 30, 2024" */
    val expirationText: String?,
    /** primary plan action button; null if action hidden */
    val primaryAction: SubscriptionPlanAction?,
    /** optional "Family Plan Details"; null if not applicable */
    val secondaryAction: SubscriptionPlanAction?,
    val isActive: Boolean,
    val isExpired: Boolean,
    val type: PlanType,
    val owner: Boolean,
    val subscription: Subscription?
) {

    /**
     * Category chosen in from(); every display field is then picked by a when over it. SAMPLE_PLAN
     * is produced only for a null subscription, and FALLBACK covers any subscriptionType string
     * that matches none of the known values.
     */
    enum class PlanType {
        ANNUAL, FAMILY, GIFT, GROUP, KICKSTARTER, LIFETIME, MONTHLY, SAMPLE_PLAN, NO_CARD_TRIAL, FALLBACK
    }

    /**
     * Tells the screen which behavior a button triggers; from() pairs each with the label constant
     * of the same name, and FAMILY_PLAN_DETAILS can appear in either the primary or the secondary
     * slot.
     */
    enum class PlanActionType {
        MANAGE_SUBSCRIPTION, RENEW, UPGRADE, FAMILY_PLAN_DETAILS, LEAVE_PLAN, LEAVE_GROUP, GET_ALL_OF_DWELL
    }

    companion object {

        /**
         * Tried in order by parseDate, longest fraction first, and the first that parses wins. The
         * trailing Z is matched as a literal, not as a zone, which is why parseDate sets UTC on
         * the formatter itself.
         */
        private val DATE_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )

        /**
         * Short form for trial start text, e.g. "September 30"; the full form adds the year, e.g.
         * "September 30, 2024".
         */
        private const val DATE_FORMAT_SHORT = "MMMM d"
        private const val DATE_FORMAT_FULL = "MMMM d, yyyy"
        private const val DWELL = "Dwell"

        /**
         * Button labels; each is paired with the PlanActionType of the same name when an action is
         * built.
         */
        private const val GET_ALL_OF_DWELL = "Get All of Dwell"
        private const val LEAVE_GROUP = "Leave Group"
        private const val LEAVE_PLAN = "Leave Plan"
        private const val MANAGE_SUBSCRIPTION = "Manage Subscription"
        private const val NEVER_EXPIRES = "Never Expires"
        private const val RENEW = "Renew"
        private const val UPGRADE = "Upgrade"
        private const val FAMILY_PLAN_DETAILS = "Family Plan Details"

        // info strings
        private const val INFO_ENDED = "Your Subscription Has Ended"
        private const val INFO_ENJOYING_DWELL = "Hope you're enjoying Dwell!"
        private const val INFO_FAMILY_ACCESS = "Access courtesy of your family"
        private const val INFO_FAMILY_ORGANIZER = "You're the Family Plan manager"
        private const val INFO_FAMILY_PLAN = "You’re the organizer of your family plan"
        private const val INFO_FREE_TRIAL = "You're on a Free Trial"
        private const val INFO_GIFT_CARD = "Access: Annual Gift Card"
        private const val INFO_GROUP_ACCESS = "Access courtesy of"
        private const val INFO_GROUP_OWNER = "You’re the owner of"
        private const val INFO_KICKSTARTER = "Thanks so much for your support!"
        private const val INFO_LIFETIME = "Incredibly grateful for your support!"
        private const val INFO_LIMITED_ACCESS = "Your access to Dwell is limited"
        private const val INFO_SUPPORT = "Thanks for supporting us!"
        private const val INFO_TRIAL_ENDED = "Your trial has ended"

        /**
         * Expiry is decided once and reused by every branch, and a missing or unparseable
         * expiresAt counts as not expired. The group only affects ownership and naming when the
         * plan is not typed FAMILY, plus the group name shown for GROUP plans.
         */
        fun from(subscription: Subscription?, group: DwellGroup?): SubscriptionUiModel {

            Objects.toString(subscription)
            Objects.toString(group)

            // No subscription means the free plan; id -1 marks it, and the Upgrade action carries
            // that same -1 id.
            if (subscription == null) {
                return SubscriptionUiModel(
                    id = -1,
                    name = "Dwell Free",
                    infoText = INFO_LIMITED_ACCESS,
                    expirationText = NEVER_EXPIRES,
                    primaryAction = SubscriptionPlanAction(-1, UPGRADE, PlanActionType.UPGRADE),
                    secondaryAction = null,
                    isActive = true,
                    isExpired = false,
                    type = PlanType.SAMPLE_PLAN,
                    owner = false,
                    subscription = null
                )
            }

            // Lowercased so server values such as "Monthly" still match the string checks below.
            val subscriptionType = subscription.subscriptionType.lowercase()
            // Compared with the current time at call time; a null date makes the comparison null,
            // and == true turns that into false.
            val isExpired = parseDate(subscription.expiresAt)?.before(Date()) == true

            // A non-null familySubscription wins over subscriptionType, so a "monthly"
            // subscription with familySubscription set becomes FAMILY; unknown strings fall
            // through to FALLBACK.
            val type = if (subscription.familySubscription != null) {
                PlanType.FAMILY
            } else if (subscriptionType == "kickstarter") {
                PlanType.KICKSTARTER
            } else if (subscriptionType == "gift" || subscriptionType == "gift_from_dwell") {
                PlanType.GIFT
            } else if (subscriptionType == "monthly") {
                PlanType.MONTHLY
            } else if (subscriptionType == "annual") {
                PlanType.ANNUAL
            } else if (subscriptionType == "group") {
                PlanType.GROUP
            } else if (subscriptionType == "family" || subscriptionType == "family_account") {
                PlanType.FAMILY
            } else if (subscriptionType == "lifetime") {
                PlanType.LIFETIME
            } else if (subscriptionType == "no_card_trial") {
                PlanType.NO_CARD_TRIAL
            } else {
                PlanType.FALLBACK
            }

            // For family plans, ownership means familySubscription is present, so a plan typed
            // FAMILY only through the "family" or "family_account" string is treated as a member.
            // Other types take the group's owner flag, or false without a group.
            val owner = if (type == PlanType.FAMILY) {
                subscription.familySubscription != null
            } else if (group != null) {
                group.owner
            } else {
                false
            }

            // A null or empty group name falls back to "Group", giving e.g. "Dwell Group Plan" for
            // a member.
            val groupName = group?.name?.takeIf { it.isNotEmpty() } ?: "Group"

            val planName = when (type) {
                PlanType.MONTHLY -> "Dwell Monthly"
                PlanType.ANNUAL -> "Dwell Yearly"
                PlanType.LIFETIME -> "Dwell Lifetime"
                PlanType.KICKSTARTER -> "Dwell Kickstarter Backer"
                PlanType.GIFT -> "Dwell Gift"
                // Owners on a monthly or annual subscription see the billing period in the name;
                // members, and owners with any other type string, see plain "Dwell Family".
                PlanType.FAMILY -> {
                    when {
                        (owner && subscription.subscriptionType == "monthly") -> "Dwell Family - Monthly"
                        (owner && subscription.subscriptionType == "annual") -> "Dwell Family - Annual"
                        else -> "Dwell Family"
                    }
                }

                // With group name "Book Club", the owner sees "Dwell Book Club" and a member sees
                // "Dwell Book Club Plan".
                PlanType.GROUP -> {
                    if (owner) "$DWELL $groupName" else "$DWELL $groupName Plan"
                }

                PlanType.SAMPLE_PLAN -> "Dwell Free"
                PlanType.NO_CARD_TRIAL -> "Dwell Guest"
                PlanType.FALLBACK -> "Dwell Subscription"
            }

            // Text under the plan name. For family owners an active trial flag takes precedence
            // over expiry.
            val infoText = when (type) {
                PlanType.GIFT -> if (!isExpired) INFO_ENJOYING_DWELL else INFO_GIFT_CARD
                PlanType.FAMILY -> if (owner) {
                    if (subscription.trial) INFO_FREE_TRIAL else if (isExpired) INFO_FAMILY_PLAN else INFO_FAMILY_ORGANIZER
                } else {
                    if (!isExpired) INFO_ENJOYING_DWELL else INFO_FAMILY_ACCESS
                }

                PlanType.ANNUAL, PlanType.MONTHLY, PlanType.FALLBACK -> if (!isExpired) INFO_SUPPORT else INFO_ENDED
                PlanType.KICKSTARTER -> INFO_KICKSTARTER
                PlanType.LIFETIME -> INFO_LIFETIME
                PlanType.NO_CARD_TRIAL -> if (!isExpired) INFO_FREE_TRIAL else INFO_TRIAL_ENDED
                PlanType.SAMPLE_PLAN -> INFO_LIMITED_ACCESS
                // E.g. "You’re the owner of Book Club" or "Access courtesy of Book Club".
                PlanType.GROUP -> "${if (owner) INFO_GROUP_OWNER else INFO_GROUP_ACCESS} $groupName"
                else -> ""
            }

            val expiresDate = parseDate(subscription.expiresAt)

            // Every date-based branch yields null when expiresAt is missing or unparseable. Group
            // members on an active plan also get null, which hides the line.
            val expirationText = when (type) {
                PlanType.GIFT, PlanType.NO_CARD_TRIAL -> expirationString(expiresDate, isExpired)
                // Trials show when paid billing starts, e.g. "Begins September 30 unless
                // canceled", instead of a renewal date.
                PlanType.ANNUAL, PlanType.MONTHLY, PlanType.FALLBACK ->
                    if (subscription.trial) freeTrialString(expiresDate)
                    else subscriptionString(expiresDate, isExpired)
                PlanType.FAMILY -> if (owner && subscription.trial) freeTrialString(expiresDate)
                else subscriptionString(expiresDate, isExpired)
                PlanType.LIFETIME, PlanType.KICKSTARTER,
                PlanType.SAMPLE_PLAN -> NEVER_EXPIRES

                PlanType.GROUP -> if (owner || isExpired)
                    subscriptionString(expiresDate, isExpired) else null
            }

            // Null hides the button. Lifetime and Kickstarter plans, active gifts, and expired
            // family or group memberships get no action.
            val primaryAction = when (type) {
                PlanType.GIFT ->
                    if (isExpired)
                        SubscriptionPlanAction(subscription.id, GET_ALL_OF_DWELL, PlanActionType.GET_ALL_OF_DWELL)
                    else null

                PlanType.FAMILY -> {
                    if (!owner) {
                        if (!isExpired)
                            SubscriptionPlanAction(subscription.id, LEAVE_PLAN, PlanActionType.LEAVE_PLAN)
                        else null
                    } else {
                        if (isExpired)
                            SubscriptionPlanAction(subscription.id, RENEW, PlanActionType.RENEW)
                        else
                            SubscriptionPlanAction(
                                subscription.id,
                                FAMILY_PLAN_DETAILS,
                                PlanActionType.FAMILY_PLAN_DETAILS
                            )
                    }
                }

                PlanType.ANNUAL, PlanType.MONTHLY, PlanType.FALLBACK ->
                    if (isExpired)
                        SubscriptionPlanAction(subscription.id, RENEW, PlanActionType.RENEW)
                    else
                        SubscriptionPlanAction(
                            subscription.id,
                            MANAGE_SUBSCRIPTION,
                            PlanActionType.MANAGE_SUBSCRIPTION
                        )

                // Owners get Renew or Manage Subscription depending on expiry; members can leave
                // only while the group plan is still active.
                PlanType.GROUP -> if (owner) if (isExpired)
                    SubscriptionPlanAction(subscription.id, RENEW, PlanActionType.RENEW) else SubscriptionPlanAction(
                    subscription.id, MANAGE_SUBSCRIPTION, PlanActionType.MANAGE_SUBSCRIPTION
                ) else if (!isExpired) SubscriptionPlanAction(
                    subscription.id,
                    LEAVE_GROUP,
                    PlanActionType.LEAVE_GROUP
                ) else null

                PlanType.NO_CARD_TRIAL -> if (!isExpired)
                    SubscriptionPlanAction(subscription.id, MANAGE_SUBSCRIPTION, PlanActionType.MANAGE_SUBSCRIPTION)
                else
                    SubscriptionPlanAction(subscription.id, GET_ALL_OF_DWELL, PlanActionType.GET_ALL_OF_DWELL)

                PlanType.SAMPLE_PLAN -> SubscriptionPlanAction(subscription.id, UPGRADE, PlanActionType.UPGRADE)
                else -> null
            }

            // Only an expired family owner gets a second button, because Renew then takes the
            // primary slot that otherwise holds Family Plan Details.
            val secondaryAction = if (type == PlanType.FAMILY && owner && isExpired)
                SubscriptionPlanAction(subscription.id, FAMILY_PLAN_DETAILS, PlanActionType.FAMILY_PLAN_DETAILS)
            else null

            // isActive also requires the subscription not to be on hold, so an on-hold plan can be
            // inactive while isExpired stays false.
            return SubscriptionUiModel(
                id = subscription.id,
                name = planName,
                infoText = infoText,
                expirationText = expirationText,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                isActive = !isExpired && !subscription.onHold,
                isExpired = isExpired,
                type = type,
                owner = owner,
                subscription = subscription
            )
        }

        /**
         * Used for gifts and no-card trials: "Expires September 30, 2024" or "Expired: September
         * 30, 2024", and null when there is no date.
         */
        private fun expirationString(date: Date?, expired: Boolean): String? =
            formatDate(date, DATE_FORMAT_FULL)?.let {
                (if (expired) "Expired: " else "Expires ") + it
            }

        /**
         * Formats in the default locale and the device's default time zone, so a UTC expiry near
         * midnight can show as the neighboring day.
         */
        private fun formatDate(date: Date?, format: String): String? =
            date?.let { SimpleDateFormat(format, Locale.getDefault()).format(it) }

        private fun freeTrialString(date: Date?): String? =
            formatDate(date, DATE_FORMAT_SHORT)?.let { "Begins $it unless canceled" }

        /**
         * Returns the first successful parse among DATE_PATTERNS, or null for blank input or when
         * every pattern throws. Each attempt builds its own formatter.
         */
        private fun parseDate(dateStr: String?): Date? {
            if (dateStr.isNullOrBlank()) return null
            for (pattern in DATE_PATTERNS) {
                return try {
                    SimpleDateFormat(pattern, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(dateStr)
                } catch (e: Exception) {
                    // A pattern that throws moves on to the next one; a successful parse returns
                    // straight out of the loop.
                    continue
                }
            }
            return null
        }

        /**
         * Paid plans show "Renews September 30, 2024 unless canceled", or "Expired: September 30,
         * 2024" once past.
         */
        private fun subscriptionString(date: Date?, expired: Boolean): String? =
            formatDate(date, DATE_FORMAT_FULL)?.let {
                if (expired) "Expired: $it" else "Renews $it unless canceled"
            }
    }
}
