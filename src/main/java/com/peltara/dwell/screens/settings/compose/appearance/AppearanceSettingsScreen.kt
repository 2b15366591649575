/*
 * Lists System, Light and Dark as rows under a header and applies a tap at once. The reader view
 * model is resolved with the hosting activity as its store owner, so it outlives this screen and
 * is shared with other koinViewModel lookups that use the same activity. The row list is rebuilt
 * on every composition, so the System row always carries the mode that matches the device's
 * current night setting.
 */
package com.peltara.dwell.screens.settings.compose.appearance

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel

/**
 * System, light or dark theme. The choice goes through the activity's reader view model, so the
 * reader follows the new theme without reloading.
 */
@Composable
fun AppearanceSettingsScreen(onBack: () -> Unit) {
    // Precondition: LocalContext must itself be a ComponentActivity; any other context makes this
    // cast throw.
    val readerViewModel: ReaderViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // Seeded from ReaderSettings.themeMode only on first composition; after that only select
    // changes it, and that change is what moves the check mark.
    var mode by remember { mutableStateOf(ReaderSettings.themeMode) }
    // Choosing System stores SYSTEM_DARK or SYSTEM_LIGHT to match the device at that moment.
    val isDeviceDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val select = { newMode: ColorSchemeMode ->
        readerViewModel.themeModeChanged(newMode)
        mode = newMode
    }
    // Each entry holds the icon, the title resource and the mode a tap stores, in top-to-bottom
    // row order.
    val options = listOf(
        Triple(R.drawable.ic_light_dark_mode, R.string.system_theme, if (isDeviceDark) ColorSchemeMode.SYSTEM_DARK else ColorSchemeMode.SYSTEM_LIGHT),
        Triple(R.drawable.ic_theme_light, R.string.light_theme, ColorSchemeMode.LIGHT),
        Triple(R.drawable.ic_theme_dark, R.string.dark_theme, ColorSchemeMode.DARK),
    )
    Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        NavHeader(
            title = stringResource(R.string.settings_appearance),
            background = ShowCaseBackground.RegularBG,
            onBackClick = onBack
        )
        Spacer(modifier = Modifier.height(16.dp))
        options.forEachIndexed { index, (icon, title, optionMode) ->
            // Any mode other than DARK or LIGHT marks the system row.
            val selected = when (optionMode) {
                // Example: with mode SYSTEM_DARK, the Light and Dark rows compare unequal while
                // the System row's branch is true, so System stays checked even after the device
                // turns light and that row now holds SYSTEM_LIGHT.
                ColorSchemeMode.DARK, ColorSchemeMode.LIGHT -> mode == optionMode
                else -> mode != ColorSchemeMode.DARK && mode != ColorSchemeMode.LIGHT
            }
            // showDivider is true for indices 0 and 1 and false for 2, so no separator follows the
            // last row.
            ThemeOption(
                icon = icon,
                title = stringResource(title),
                isSelected = selected,
                showDivider = index < options.lastIndex,
                cellBackground = DwellColor.groupedCellBackground.toColor(),
                labelColor = DwellColor.label.toColor(),
                separatorColor = DwellColor.tableViewSeparator.toColor(),
                checkmarkColor = DwellColor.dwellNewPink.toColor(),
                onClick = { select(optionMode) }
            )
        }
    }
}
