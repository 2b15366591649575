/*
 * Passes the five consent route fields to the view model's init by position, so their order here
 * must match the order init expects.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel

internal fun initAlexaConsent(viewModel: AlexaConsentViewModel, route: SettingsRoute.AlexaConsent) {
    viewModel.init(
        route.clientId,
        route.redirectUri,
        route.state,
        route.scope,
        route.responseType
    )
}
