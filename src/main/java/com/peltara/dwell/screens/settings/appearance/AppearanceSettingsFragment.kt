/*
 * Shows the appearance settings screen, where the user picks a system, light or dark color scheme.
 * After the view is created, it colors every row from DwellColor and marks the mode currently held
 * in ReaderSettings. It then wires taps on each row and its mark to send the chosen mode to the
 * activity-scoped ReaderViewModel and repaint the screen. The system choice is resolved to
 * SYSTEM_DARK or SYSTEM_LIGHT from the device night mode at the moment of the tap.
 */
package com.peltara.dwell.screens.settings.appearance

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentAppearanceSettingsBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AppearanceSettingsFragment : ObservableFragment(), ColorThemable {

    private var _binding: FragmentAppearanceSettingsBinding? = null
    /**
     * This throws while _binding is null, that is, before onCreateView runs or after onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppearanceSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationHeader.setTitle(R.string.settings_appearance, true)
        binding.navigationHeader.showBackBtn()
        binding.navigationHeader.leftBtn.setOnClickListener { closeFragment() }
        // Colors and marks are applied before the listeners are attached, so the screen shows the
        // current mode when it first appears.
        themeDidChanged()
        configureViewsAndActions()
    }

    /**
     * Runs from onViewCreated and after each tap. It reads the mode from ReaderSettings every
     * time, so it shows whatever that holds once the view model has been told of the change.
     */
    override fun themeDidChanged() {
        binding.navigationHeader.themeDidChanged()
        binding.navigationHeader.headerTitle.setTextColor(DwellColor.label.value)

        binding.llRoot.setBackgroundColor(DwellColor.background.value)

        binding.clSystemTheme.setBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.tvSystemTheme.setTextColor(DwellColor.label.value)
        binding.vSystemSep.setBackgroundColor(DwellColor.tableViewSeparator.value)

        binding.clLightTheme.setBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.tvLightTheme.setTextColor(DwellColor.label.value)
        binding.vLightThemeSep.setBackgroundColor(DwellColor.tableViewSeparator.value)

        binding.clDarkTheme.setBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.tvDarkTheme.setTextColor(DwellColor.label.value)
        binding.vDarkThemeSep.setBackgroundColor(DwellColor.tableViewSeparator.value)

        // The else branch covers SYSTEM_DARK, SYSTEM_LIGHT and any other mode, and shows all of
        // them as the system choice.
        when (ReaderSettings.themeMode) {
            ColorSchemeMode.DARK -> {
                binding.mbDarkTheme.show()
                binding.mbLightTheme.hide()
                binding.mbSystemTheme.hide()
            }

            ColorSchemeMode.LIGHT -> {
                binding.mbDarkTheme.hide()
                binding.mbLightTheme.show()
                binding.mbSystemTheme.hide()
            }

            else -> {
                binding.mbDarkTheme.hide()
                binding.mbLightTheme.hide()
                binding.mbSystemTheme.show()
            }
        }
    }

    fun configureViewsAndActions() {
        // Both the mark and its whole row react to taps. The system rows compute their mode on
        // each tap, so a device night-mode change made since the screen opened is picked up.
        binding.mbSystemTheme.setOnClickListener { onThemeModeChangeClick(systemThemeMode()) }
        binding.clSystemTheme.setOnClickListener { onThemeModeChangeClick(systemThemeMode()) }

        binding.mbLightTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.LIGHT) }
        binding.clLightTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.LIGHT) }

        binding.mbDarkTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.DARK) }
        binding.clDarkTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.DARK) }
    }

    /**
     * Koin scopes this to the activity, so this fragment shares the same instance with other
     * fragments in that activity.
     */
    val viewModel: ReaderViewModel by activityViewModel()

    /**
     * Only the night bits of uiMode are compared. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
     * both count as not dark, which gives SYSTEM_LIGHT.
     */
    fun isDeviceInDarkMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun systemThemeMode(): ColorSchemeMode =
        if (isDeviceInDarkMode()) ColorSchemeMode.SYSTEM_DARK
        else ColorSchemeMode.SYSTEM_LIGHT

    /**
     * Tells the view model first, then repaints the colors and marks through themeDidChanged.
     */
    private fun onThemeModeChangeClick(themeMode: ColorSchemeMode) {
        viewModel.themeModeChanged(themeMode)
        themeDidChanged()
    }

}
