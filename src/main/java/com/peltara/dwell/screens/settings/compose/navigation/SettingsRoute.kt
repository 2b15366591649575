/*
 * Lists every destination of the settings navigation flow as one sealed, serializable type, so
 * each screen is a value that kotlinx.serialization can encode together with its arguments.
 * Objects stand for screens that take no input, while data classes carry their arguments as
 * properties. The companion object builds ready-made WebView routes, so callers don't repeat their
 * url and title strings.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed and serializable, each subtype also needs the annotation so that
 * every route can be encoded and decoded.
 */
@Serializable
sealed interface SettingsRoute {
    @Serializable
    data object Main : SettingsRoute

    @Serializable
    data object Account : SettingsRoute

    /**
     * demoMode defaults to false, so Subscriptions() gives the normal screen.
     */
    @Serializable
    data class Subscriptions(val demoMode: Boolean = false) : SettingsRoute

    /* -------------------------------------------------- */
    /* Main Categories                                    */
    /* -------------------------------------------------- */

    @Serializable
    data object UpdateProfile : SettingsRoute

    @Serializable
    data object ChangePassword : SettingsRoute

    @Serializable
    data object ChangeEmail : SettingsRoute

    @Serializable
    data object Appearance : SettingsRoute

    @Serializable
    data object AppPersonalization : SettingsRoute

    @Serializable
    data object DefaultMusic : SettingsRoute

    @Serializable
    data object ListeningTime : SettingsRoute

    @Serializable
    data object RemindersList : SettingsRoute

    /**
     * Every argument has a default, so ReminderSettings() is valid; the ids default to -1 rather
     * than null, so readers must test for -1 themselves.
     */
    @Serializable
    data class ReminderSettings(
        val reminderId: Long = -1,
        val contentId: Long = -1,
        val isSuggestion: Boolean = false,
        val isEditMode: Boolean = true,
        val fromOnboarding: Boolean = false,
    ) : SettingsRoute

    @Serializable
    data object IntegrationsList : SettingsRoute

    @Serializable
    data object Yoto : SettingsRoute

    @Serializable
    data object Alexa : SettingsRoute

    /**
     * None of the five strings has a default, so this route can only be built when all are known;
     * their names match the OAuth 2.0 authorization request parameters.
     */
    @Serializable
    data class AlexaConsent(
        val clientId: String,
        val redirectUri: String,
        val state: String,
        val scope: String,
        val responseType: String
    ) : SettingsRoute

    @Serializable
    data object FamilyPlan : SettingsRoute

    @Serializable
    data object AboutSection : SettingsRoute

    @Serializable
    data object SupportSection : SettingsRoute

    @Serializable
    data object LegalSection : SettingsRoute

    @Serializable
    data object AnnouncementSettings : SettingsRoute

    /* -------------------------------------------------- */
    /* About                                              */
    /* -------------------------------------------------- */

    @Serializable
    data object AboutDwell : SettingsRoute

    /**
     * Both fields are required; two WebView values with the same url and title compare equal as
     * data class instances.
     */
    @Serializable
    data class WebView(
        val url: String,
        val title: String
    ) : SettingsRoute

    /**
     * Each function returns a new WebView on every call.
     */
    companion object {

        fun help(): WebView {
            return WebView(
                url = "https://help.app.example",
                title = "Help"
            )
        }

        fun donorWall(): WebView {
            return WebView(
                url = "https://app.example/donors",
                title = "Donor Wall"
            )
        }

        fun privacyPolicy(): WebView {
            return WebView(
                url = "https://app.example/privacy_policy",
                title = "Privacy Policy"
            )
        }

        fun termsOfService(): WebView {
            return WebView(
                url = "https://app.example/terms_of_service",
                title = "Terms of Service"
            )
        }
    }

    /* -------------------------------------------------- */
    /* Developer / Debug                                  */
    /* -------------------------------------------------- */

    @Serializable
    data object DebugSettings : SettingsRoute
}
