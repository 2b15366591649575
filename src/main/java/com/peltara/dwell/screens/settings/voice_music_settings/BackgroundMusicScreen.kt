/*
 * Renders a full-screen background music settings page: a header with a back action above a body
 * chosen from the view model's observed settings list. A loading text shows until the LiveData
 * emits. A non-empty list goes to MusicSettingsList, whose item clicks go to the view model's
 * setSettingsValue. An empty list shows a no-result message.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.compose.music.DefaultMusicViewModel
import com.peltara.dwell.screens.settings.compose.music.MusicSettingsList
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun BackgroundMusicScreen(
    modifier: Modifier = Modifier,
    viewModel: DefaultMusicViewModel = koinViewModel(),
    onBackClick: () -> Unit
) {
    // observeAsState is given no initial value, so it yields null until the LiveData holds a
    // value, and that null drives the loading branch below; each later emission recomposes this
    // screen.
    val state = viewModel.settingsItems.observeAsState()

    // Scaffold supplies padding for the system bar insets; padding is applied after background, so
    // the color also fills behind the bars while the content stays clear of them.
    Scaffold(contentWindowInsets = WindowInsets.systemBars) { paddingValues ->
        Column(modifier = modifier
                .fillMaxSize()
                .background(DwellColor.background.toColor())
                .padding(paddingValues)
        ) {
            NavHeader(
                title = stringResource(R.string.ps_background_music),
                background = ShowCaseBackground.RegularBG,
                onBackClick = onBackClick
            )

            // The value is read once into a local, so the null check smart-casts it for the
            // branches below.
            val settings = state.value
            when {
                settings == null -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        Text(
                            text = stringResource(R.string.loading),
                            color = DwellColor.secondaryLabel.toColor(),
                            fontSize = 14.sp
                        )
                    }
                }

                // Each click hands the tapped item to the view model; the list shown here changes
                // only when settingsItems emits again.
                settings.isNotEmpty() -> {
                    MusicSettingsList(
                        items = settings,
                        onItemClick = {
                            viewModel.setSettingsValue(it)
                        }
                    )
                }

                else -> {
                    // Reached only when the observed list is non-null but empty.
                    Box(modifier = Modifier.fillMaxSize()) {
                        Text(
                            text = stringResource(R.string.msg_no_result),
                            color = DwellColor.secondaryLabel.toColor(),
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
