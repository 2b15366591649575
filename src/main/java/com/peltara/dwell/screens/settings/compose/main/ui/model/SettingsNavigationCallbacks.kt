package com.peltara.dwell.screens.settings.compose.main.ui.model

/**
 * Navigation callbacks bundled together.
 */
data class SettingsNavigationCallbacks(
    val onCloseClick: () -> Unit,
    val onAccountClick: () -> Unit,
    val onSubscriptionsClick: () -> Unit,
    val onVoiceClick: () -> Unit,
    val onMusicClick: () -> Unit,
    val onAppearanceClick: () -> Unit,
    val onAnnouncementSettingsClick: () -> Unit,
    val onNotificationsClick: () -> Unit,
    val onListeningTimeClick: () -> Unit,
    val onAlexaClick: () -> Unit,
    val onYotoClick: () -> Unit,
    val onCopyrightsClick: () -> Unit,
    val onAboutApocryphaClick: () -> Unit,
    val onAboutDwellClick: () -> Unit,
    val onHelpClick: () -> Unit,
    val onPrivacyClick: () -> Unit,
    val onTermsClick: () -> Unit,
    val onFeedbackClick: () -> Unit,
    val onReportBugClick: () -> Unit,
    val onDebugSettingsClick: () -> Unit,
    val onWhatsNewClick: () -> Unit,
    val onAppPersonalizationClick: () -> Unit,
    val onIntegrationsClick: () -> Unit,
    val onSupportClick: () -> Unit,
    val onAboutClick: () -> Unit,
    val onLegalClick: () -> Unit,
    val onSignOutClick: () -> Unit,
)
