/*
 * Turns the integrations view model's state into rows for the shared section screen. State is
 * collected with lifecycle awareness, so updates pause while the screen is below the started
 * state. The Alexa row, when present, is added first, so Yoto is always the last row; with Alexa
 * hidden the list holds only Yoto.
 */
package com.peltara.dwell.screens.settings.compose.integrations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.compose.main.ui.view.SectionItem
import com.peltara.dwell.screens.settings.compose.main.ui.view.SettingsSectionScreen

/**
 * Alexa (only while its feature flag is on, marked when linked) and Yoto.
 */
@Composable
fun IntegrationsScreen(
    viewModel: IntegrationsViewModel,
    onShowAlexa: () -> Unit,
    onShowYoto: () -> Unit,
    onBack: () -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val connected = stringResource(R.string.connected)
    val items = buildList {
        if (state.showAlexa) {
            // An empty subtitle shows no end text, so an unlinked account has nothing beside the
            // title.
            add(SectionItem(stringResource(R.string.dwell_plus_alexa), if (state.isAlexaLinked) connected else "", onShowAlexa))
        }
        add(SectionItem(stringResource(R.string.dwell_plus_yoto), onClick = onShowYoto))
    }
    SettingsSectionScreen(stringResource(R.string.integrations), items, onBackClick = onBack)
}
