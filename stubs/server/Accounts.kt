/*
 * Accounts of the server replacement (see DwellServer.kt): sign up, sign in with a salted PBKDF2
 * password check, bearer tokens, the current user in the two shapes the app reads (/me and
 * /me/profile), its subscription state (nobody has paid unless a test grants it), its group (none
 * unless a test puts it in one), leaving a family plan or a group, renaming,
 * password and e-mail changes, deletion.
 */
package stubs.server

import com.peltara.dwell.stubs.billing.StandInBillingStore
import java.security.SecureRandom
import java.util.Base64
import java.util.Date
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class Account(val id: Long, var email: String, password: String) {
    private val salt = ByteArray(16).also { random.nextBytes(it) }
    private var hash = hash(password)
    var firstName = ""
    var lastName = ""
    var timeZone = ""
    var secondsListenedAndroid = 0L
    var hasUsedTrial = false
    var showApocrypha = false
    var showUnreadBadge = true
    var alexaLinked = false
    var announcementsViewedAt: Date? = null
    val pushTokens = mutableSetOf<String>()
    val disabledVoices = mutableSetOf<Long>()
    val disabledAnnouncementCategories = mutableSetOf<Long>()

    /** The one subscription, as the app's Subscription JSON, or null: nobody has paid by default. */
    var subscription: J? = null
    /** The group, as the app's DwellGroup JSON, or null: nobody is in one unless a test puts them there. */
    var group: J? = null
    val data = UserData()

    private fun hash(password: String): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded

    fun checkPassword(password: String) = hash(password).contentEquals(hash)
    fun setPassword(password: String) { hash = hash(password) }

    val activeSubscription: J?
        get() = subscription?.takeIf { (it["expires_at_ms"] as Long) > System.currentTimeMillis() }

    private fun publicSubscription(s: J) = s.filterKeys { it != "expires_at_ms" }

    /** The user as the legacy User model reads it; with the token after sign in or sign up. */
    fun legacy(token: String? = null): J {
        val sub = activeSubscription
        return j(
            "id" to id.toString(), "email" to email, "alexa_linked" to alexaLinked,
            "has_active_subscription" to (sub != null), "in_trial_period" to (sub?.get("trial") == true),
            "anonymous" to false, "subscription_name" to (sub?.get("subscription_type") ?: ""),
            "time_zone" to timeZone, "subscription_platform" to (sub?.get("platform") ?: "unknown"),
            "has_used_trial" to hasUsedTrial, "next_subscription_renewal_date" to sub?.get("expires_at"),
            "show_advanced_settings" to false, "subscription_on_hold" to false, "access_token" to token,
            "group_name" to group?.get("name"), "group_content_available" to group?.get("content_available")
        )
    }

    /** The user as DwellUserRemote reads it. */
    fun profile(catalog: Catalog): J {
        val sub = activeSubscription
        return j(
            "id" to id, "email" to email, "anonymous" to false, "show_apocrypha" to showApocrypha,
            "first_name" to firstName, "last_name" to lastName, "has_used_trial" to hasUsedTrial,
            "enabled_voiceover_artist_ids" to catalog.voices.map { num(it["id"]) }.filter { it !in disabledVoices },
            "subscription" to sub?.let { publicSubscription(it) }, "group" to group,
            "active_subscriptions" to listOfNotNull(sub?.let { publicSubscription(it) }),
            "enabled_announcement_category_ids" to catalog.announcementCategories.map { num(it["id"]) }.filter { it !in disabledAnnouncementCategories },
            "unread_announcements" to catalog.announcements.any { a -> announcementsViewedAt?.let { (a["publish_at"] as String) > iso(it) } ?: true },
            "show_unread_announcement_badge" to showUnreadBadge,
            "announcements_last_viewed_at" to announcementsViewedAt?.let { iso(it) },
            "alexa_linked" to alexaLinked
        )
    }

    companion object {
        private val random = SecureRandom()
        fun newToken(): String = ByteArray(32).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    }
}

class Accounts {
    // Concurrent maps: a test's hooks (byEmail, signUp, issueToken) read and change them outside the server's lock.
    private val byId = java.util.concurrent.ConcurrentHashMap<Long, Account>()
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, Long>()
    private var nextId = 1L
    val analyticsEvents = mutableListOf<String>()

    fun byToken(token: String): Account? = tokens[token]?.let { byId[it] }
    fun byEmail(email: String): Account? = byId.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun signUp(email: String, password: String): Account {
        val clean = email.trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(clean)) throw HttpError(422, "Email is invalid")
        if (password.length < 6) throw HttpError(422, "Password is too short (minimum is 6 characters)")
        if (byEmail(clean) != null) throw HttpError(422, "Email has already been taken")
        return Account(nextId++, clean, password).also { byId[it.id] = it }
    }

    fun signIn(email: String, password: String): Account =
        byEmail(email)?.takeIf { it.checkPassword(password) } ?: throw HttpError(401, "Invalid email or password.")

    fun issueToken(account: Account): String = Account.newToken().also { tokens[it] = account.id }

    fun delete(account: Account) {
        byId.remove(account.id)
        tokens.values.removeAll { it == account.id }
    }

    /** Test hook: gives the account a paid subscription. Only a test's own call does this. */
    fun grantSubscription(email: String, days: Int = 30, platform: String = "google", type: String = "dwell_monthly") {
        val account = byEmail(email) ?: throw IllegalArgumentException("No account for $email")
        account.subscription = subscription(platform, type, trial = false, days = days)
    }

    /** Test hook: makes the account a member (not the owner) of the group of that name, with its group subscription. Only a test's own call does this. */
    fun grantGroup(email: String, name: String) {
        val account = byEmail(email) ?: throw IllegalArgumentException("No account for $email")
        account.group = j("id" to name.lowercase().replace(Regex("\\W+"), "-"), "name" to name, "group_type" to "church", "owner" to false, "content_available" to true)
        account.subscription = subscription("web", "group", trial = false, days = 30)
    }

    companion object {
        /** type: the plan ("monthly", "annual", "no_card_trial"), or the store's product id of the plan (dwell_monthly). */
        fun subscription(platform: String, type: String, trial: Boolean, days: Int): J {
            val expires = System.currentTimeMillis() + days * 86_400_000L
            return j(
                "id" to 1, "platform" to platform, "expires_at" to iso(Date(expires)), "subscription_type" to type.removePrefix("dwell_"),
                "on_hold" to false, "trial" to trial, "lifetime" to false, "expires_at_ms" to expires
            )
        }
    }
}

fun DwellServer.accountRoutes() {
    fun session(account: Account) = account.legacy(accounts.issueToken(account))

    route("POST", "api/v1/users") { r -> session(accounts.signUp(r.required("email"), r.required("password"))) }
    route("POST", "api/v1/sessions") { r -> session(accounts.signIn(r.required("email"), r.required("password"))) }
    route("POST", "api/v1/oauth/{provider}/sessions") { r ->
        // The provider's identity token carries the e-mail in its payload; the provider itself
        // can't be asked here, so the signature isn't checked.
        val claims = r.required("token").split('.').getOrNull(1)?.let {
            runCatching { gson.fromJson(String(Base64.getUrlDecoder().decode(it)), Map::class.java) }.getOrNull()
        }
        val email = claims?.get("email") as? String ?: throw HttpError(401, "Unable to sign in with ${r.params["provider"]}")
        val account = accounts.byEmail(email) ?: accounts.signUp(email, Account.newToken())
        r.field("first_name")?.let { account.firstName = it }
        r.field("last_name")?.let { account.lastName = it }
        val token = accounts.issueToken(account)
        j("user" to j(
            "id" to account.id, "email" to account.email, "anonymous" to false, "oauth_access_token" to token,
            "enabled_auth_methods" to listOf(r.params["provider"]), "subscription" to account.profile(catalog)["subscription"], "group" to account.group,
            "active_subscriptions" to account.profile(catalog)["active_subscriptions"], "has_used_trial" to account.hasUsedTrial,
            "alexa_linked" to account.alexaLinked
        ), "oauth_access_token" to token)
    }

    route("GET", "api/v1/me") { r -> r.auth().legacy(r.token) }
    route("DELETE", "api/v1/me") { r -> accounts.delete(r.auth()); j("success" to true) }
    route("PATCH", "api/v1/users/{id}") { r ->
        val account = r.auth()
        if (r.id() != account.id) throw HttpError(403, "Forbidden")
        r.field("user[time_zone]")?.let { account.timeZone = it }
        r.field("user[total_seconds_listened_android]")?.toLongOrNull()?.let { account.secondsListenedAndroid = it }
        account.legacy()
    }
    route("GET", "api/v1/me/profile") { r -> r.auth().profile(catalog) }
    route("PATCH", "api/v1/me/profile") { r ->
        val account = r.auth()
        r.field("first_name")?.let { account.firstName = it.trim() }
        r.field("last_name")?.let { account.lastName = it.trim() }
        r.field("show_unread_announcement_badge")?.let { account.showUnreadBadge = it.toBoolean() }
        r.field("show_apocrypha")?.let { account.showApocrypha = it.toBoolean() }
        account.profile(catalog)
    }
    route("PATCH", "api/v1/me/password") { r ->
        val account = r.auth()
        if (!account.email.equals(r.required("email"), true) || !account.checkPassword(r.required("current_password")))
            throw HttpError(422, "Current password is invalid")
        val password = r.required("new_password")
        if (password.length < 6) throw HttpError(422, "Password is too short (minimum is 6 characters)")
        account.setPassword(password)
        account.legacy()
    }
    route("PATCH", "api/v1/me/email") { r ->
        val account = r.auth()
        if (!account.email.equals(r.required("email"), true) || !account.checkPassword(r.required("password")))
            throw HttpError(422, "Password is invalid")
        val email = r.required("new_email").trim()
        if (!email.contains('@')) throw HttpError(422, "Email is invalid")
        if (accounts.byEmail(email)?.let { it !== account } == true) throw HttpError(422, "Email has already been taken")
        account.email = email
        account.legacy()
    }
    route("POST", "api/v1/password_resets") { r ->
        // No mail can be sent from here; the request is accepted the way the real server words it.
        j("message" to "If an account exists for ${r.required("email")}, you will receive password reset instructions shortly.")
    }
    route("DELETE", "api/v1/me/family_plan") { r ->
        val account = r.auth()
        // A member's family subscription has no family_subscription block: that is the owner's.
        val sub = account.activeSubscription
        if (sub?.get("family_subscription") != null || sub?.get("subscription_type") !in listOf("family", "family_account"))
            throw HttpError(422, "You are not a member of a family plan")
        account.subscription = null
        account.profile(catalog)
    }
    route("DELETE", "api/v1/me/group") { r ->
        val account = r.auth()
        if (account.group == null) throw HttpError(422, "You are not a member of a group")
        account.group = null
        if (account.subscription?.get("subscription_type") == "group") account.subscription = null
        account.profile(catalog)
    }
    route("POST", "api/v1/me/no_card_trial") { r ->
        val account = r.auth()
        if (account.hasUsedTrial || account.activeSubscription != null) throw HttpError(422, "You have already used your free trial")
        account.subscription = Accounts.subscription("no_card", "no_card_trial", trial = true, days = 7)
        account.hasUsedTrial = true
        j("user" to account.profile(catalog), "trial_type" to "no_card")
    }
    route("POST", "api/v1/me/push_tokens") { r -> r.auth().pushTokens += r.required("token"); j("success" to true) }
    route("GET", "api/v1/feature_flags") { _ -> catalog.data["feature_flags"] }
    route("POST", "api/v1/analytics_events") { r -> accounts.analyticsEvents += r.body; j("success" to true) }

    // Purchases: verified with the store stand-in, which issues a token only for a purchase that a test's own call approved.
    route("POST", "api/v1/purchases/verifications") { r ->
        val account = r.auth()
        val product = r.field("product_id")
        if (product == null || !StandInBillingStore.isIssued(product, r.required("purchase_token")))
            return@route j("success" to false, "user" to account.legacy(), "subscription_status" to "unverified")
        account.subscription = Accounts.subscription("google", product, trial = false, days = 30)
        j("success" to true, "user" to account.legacy(), "subscription_status" to "verified")
    }
    route("POST", "api/v1/purchases/restorations") { r ->
        val account = r.auth()
        val product = (r.json["tokens"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().firstNotNullOfOrNull { t ->
            (t["product_id"] as? String)?.takeIf { StandInBillingStore.isIssued(it, t["purchase_token"] as? String ?: "") }
        } ?: return@route j("success" to false, "user" to account.legacy(), "subscription_status" to "unverified")
        account.subscription = Accounts.subscription("google", product, trial = false, days = 30)
        j("success" to true, "user" to account.legacy(), "subscription_status" to "verified")
    }
    route("GET", "api/v1/offerings/{id}") { r ->
        catalog.list("offerings").firstOrNull { it["revenue_cat_offering_identifier"] == r.params["id"] } ?: throw HttpError(404, "Offering not found")
    }
    route("POST", "api/v1/web_checkout_sessions") { r -> r.auth(); throw HttpError(422, "Web checkout is not available") }

    route("POST", "api/v1/alexa/authorizations") { r ->
        r.auth()
        j("redirect_url" to "${r.required("redirect_uri")}?state=${r.required("state")}&code=${Account.newToken()}")
    }
    route("GET", "api/v1/alexa/account_linking_urls") { r ->
        r.auth()
        val state = r.q("state") ?: throw HttpError(422, "state can't be blank")
        j("alexa_app_url" to "{base}alexa/link?state=$state", "lwa_fallback_url" to "{base}alexa/lwa?state=$state")
    }
    route("POST", "api/v1/alexa/account_link") { r -> r.required("code"); r.auth().alexaLinked = true; null }
    route("DELETE", "api/v1/alexa/account_link") { r -> r.auth().alexaLinked = false; null }
}
