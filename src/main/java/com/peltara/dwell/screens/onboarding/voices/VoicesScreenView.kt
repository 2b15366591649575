/*
 * Puts a back arrow above VersionAndVoiceScreenView for the onboarding voices page and forwards
 * the host's navigation callbacks.
 */
package com.peltara.dwell.screens.onboarding.voices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme

/**
 * The voices page of onboarding: back to the intro, then the voices list, whose Done goes on.
 */
@Composable
fun VoicesScreenView(viewModel: VoicesViewModel, onNext: () -> Unit, onPrev: () -> Unit) {
    // The full-size column carries the theme background behind both the arrow and the list.
    Column(Modifier.fillMaxSize().background(DwellTheme.colors.background)) {
        // The arrow only calls onPrev. onNext is reached only through the inner view's skip
        // listener.
        IconButton(onClick = onPrev, modifier = Modifier.padding(horizontal = 8.dp)) {
            Icon(Icons.Rounded.ArrowBackIosNew, contentDescription = "", modifier = Modifier.size(24.dp), tint = DwellTheme.colors.secondaryLabel)
        }
        VersionAndVoiceScreenView(viewModel, skipListener = onNext)
    }
}
