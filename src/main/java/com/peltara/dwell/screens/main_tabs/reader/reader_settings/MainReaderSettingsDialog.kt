/*
 * A reader settings card where the user picks the theme mode, font size, line height mode and
 * reader font. Initial values are read from ReaderSettings during setup, and each change is sent
 * to the activity-scoped ReaderViewModel. themeDidChanged repaints every view from DwellColor and
 * marks the chosen theme; it runs once when the view is created and again after each theme click.
 * Accessibility descriptions sit on the row containers and are rebuilt after theme or font
 * changes, while the inner buttons and labels are hidden from screen readers so each option is
 * announced once.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.content.res.ColorStateList
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentMainReaderSettingsBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.font.FontSettingsDialog
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Acts both as the data source for the card header and as a theme listener; header configuration
 * in themeDidChanged reads header(), title(), iconResource() and cardBackgroundColor() back from
 * this instance.
 */
class MainReaderSettingsDialog: ThemableModalCardFragment(), CardHeaderData, ColorThemable {

    private var _binding: FragmentMainReaderSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws because
     * of the non-null assertion.
     */
    private val binding: FragmentMainReaderSettingsBinding get() = _binding!!
    /**
     * Scoped to the host activity, so fragments that request it from the same activity get the
     * same instance.
     */
    val viewModel: ReaderViewModel by activityViewModel()
    /**
     * The seek bar progress is an offset from this value: progress 0 means size 14, and a stored
     * fontSize of 18 puts the thumb at progress 4.
     */
    val baseFontSizeValue = 14

    //region LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentMainReaderSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewsAndActions()
        configureAccessibility()
        // Runs after the listeners and accessibility setup so the first paint uses the current
        // ReaderSettings.themeMode.
        themeDidChanged()

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; each font the
        // view model reports refreshes the label and its description.
        viewModel.observeReaderFont().observe(viewLifecycleOwner) { font ->
            updateSelectedFont(font)
        }
    }
    //endregion

    private fun isDeviceInDarkMode(): Boolean {
        // Kotlin infix calls bind tighter than ==, so the night bits are masked out of uiMode
        // before comparing with UI_MODE_NIGHT_YES.
        return resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
    }

    /**
     * themeDidChanged and updateThemeAccessibility read ReaderSettings.themeMode, not newMode, so
     * they show the new choice only once the view model call has stored it there.
     */
    private fun onThemeModeChangeClick(newMode: ColorSchemeMode) {
        viewModel.themeModeChanged(newMode)
        themeDidChanged()
        updateThemeAccessibility()
    }

    /**
     * Resolved at each click, so choosing the system option records whichever system variant
     * matches the device mode at that moment.
     */
    private fun systemThemeMode(): ColorSchemeMode {
        return if (isDeviceInDarkMode()) ColorSchemeMode.SYSTEM_DARK else ColorSchemeMode.SYSTEM_LIGHT
    }

    private var seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Programmatic progress changes are ignored, so only drags push a size; progress 6
            // sends 14 + 6 = 20.
            if (fromUser) {
                updateFontSize(baseFontSizeValue + progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    //region PRIVATE SETUP
    private fun configureAccessibility() {
        // Theme Mode Options
        binding.mbLightTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The buttons and labels are hidden here because the ll*Theme rows carry the spoken
        // description built in updateThemeAccessibility.
        binding.mbDarkTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.mbSystemTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvLightTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvDarkTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvSystemTheme.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        updateThemeAccessibility()

        // Font Size Options
        binding.tvSmallT.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvLargeT.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The seek bar stays focusable and gets a spoken label, while the small and large T labels
        // next to it are hidden.
        binding.fontSeekBar.contentDescription = getString(R.string.accessibility_font_size)

        // Font Options
        binding.mbFontSettings.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvSelectedFont.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        updateFontAccessibility()

        // Hide decorative elements
        binding.lineHeightSep.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.vSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.bottomSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun configureViewsAndActions() {
        // Starts the switcher on the stored line height mode; each change goes straight to the
        // view model.
        binding.lineHeightSwitcher.configure(ReaderSettings.lineHeightMode)
        binding.lineHeightSwitcher.listener = { newMode -> viewModel.updateLineHeightMode(newMode) }


        // Progress is set before the listener is attached, so this initial value is not sent back
        // as a size change.
        binding.fontSeekBar.progress = ReaderSettings.fontSize - baseFontSizeValue
        binding.fontSeekBar.setOnSeekBarChangeListener(seekBarListener)
        // Shows the stored font immediately, before the observer in onViewCreated delivers its
        // first value.
        updateSelectedFont(ReaderSettings.readerFont)
        // The whole row and its button both open the font dialog, so tapping anywhere on the row
        // has the same effect.
        binding.clFontSettings.setOnClickListener { showFontSettingsDialog() }
        binding.mbFontSettings.setOnClickListener { showFontSettingsDialog() }

        binding.mbLightTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.LIGHT) }
        binding.llLightTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.LIGHT) }
        binding.mbDarkTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.DARK) }
        binding.llDarkTheme.setOnClickListener { onThemeModeChangeClick(ColorSchemeMode.DARK) }
        binding.mbSystemTheme.setOnClickListener { onThemeModeChangeClick(systemThemeMode()) }
        binding.llSystemTheme.setOnClickListener { onThemeModeChangeClick(systemThemeMode()) }
    }

    private fun showFontSettingsDialog() {
        val dlg = FontSettingsDialog()
        // Shown through the activity's fragment manager, so it opens as its own card rather than
        // as a child of this fragment.
        ReaderModalCardSettingsFragment.show(dlg, requireActivity().supportFragmentManager)
    }

    /**
     * Receives the full size (base plus progress), not the raw seek bar offset.
     */
    private fun updateFontSize(float: Int) {
        viewModel.updateFontSize(float)
    }

    private fun updateSelectedFont(readerFont: ReaderFont) {
        binding.tvSelectedFont.text = readerFont.getFriendlyName()
        binding.tvSelectedFont.typeface = readerFont.loadTypeFace(context = requireContext())
        updateFontAccessibility()
    }

    /**
     * Reads the font from ReaderSettings, not from the argument given to updateSelectedFont.
     */
    private fun updateFontAccessibility() {
        val currentFont = ReaderSettings.readerFont
        binding.clFontSettings.contentDescription = getString(
            R.string.accessibility_font_chooser,
            currentFont.getFriendlyName()
        )
    }

    private fun updateThemeAccessibility() {
        val currentMode = ReaderSettings.themeMode
        val isLightSelected = currentMode == ColorSchemeMode.LIGHT
        val isDarkSelected = currentMode == ColorSchemeMode.DARK
        // Any mode other than LIGHT or DARK, including SYSTEM_DARK and SYSTEM_LIGHT, counts as the
        // system option being selected.
        val isSystemSelected = !isLightSelected && !isDarkSelected

        // When the option is not selected its marker argument is empty, and trim strips any
        // whitespace that leaves at the ends of the formatted text.
        binding.llLightTheme.contentDescription = getString(
            R.string.accessibility_theme_option,
            getString(R.string.light_theme),
            if (isLightSelected) getString(R.string.selected) else ""
        ).trim()

        binding.llDarkTheme.contentDescription = getString(
            R.string.accessibility_theme_option,
            getString(R.string.dark_theme),
            if (isDarkSelected) getString(R.string.selected) else ""
        ).trim()

        binding.llSystemTheme.contentDescription = getString(
            R.string.accessibility_theme_option,
            getString(R.string.system_theme),
            if (isSystemSelected) getString(R.string.selected) else ""
        ).trim()
    }
    //endregion

    //region CardHeaderData
    override fun header() = binding.header
    override fun iconResource() = R.drawable.ic_font_settings
    override fun title() = getString(R.string.styles_settings)
    override fun description() = ""
    override fun cardBackgroundColor() = colorPallette().sheetBackground.value
    //endregion

    //region ColorThemable
    override fun themeDidChanged() {
        // Background and label colors come from the current DwellColor values on every call, so a
        // theme switch repaints the open card in place.
        binding.llContent.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.lineHeightSep.setBackgroundColor(DwellColor.lineSeparator.value)

        // These spacers use the setBackgroundColor extension, which takes the DwellColor itself
        // instead of its value.
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.bottomSpacer.setBackgroundColor(DwellColor.sheetBackground)

        binding.tvSmallT.setTextColor(DwellColor.label.value)
        binding.tvLargeT.setTextColor(DwellColor.label.value)
        binding.tvSelectedFont.setTextColor(DwellColor.label.value)
        binding.tvLightTheme.setTextColor(DwellColor.label.value)
        binding.tvSystemTheme.setTextColor(DwellColor.label.value)
        binding.tvDarkTheme.setTextColor(DwellColor.label.value)

        // The font button's icon follows the label color, while the theme buttons below use fixed
        // pink and grey tints.
        binding.mbFontSettings.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        // Exactly one theme button gets the active checkmark tinted pink; the other two get the
        // inactive icon tinted grey.
        when (ReaderSettings.themeMode) {
            ColorSchemeMode.LIGHT -> {
                binding.mbLightTheme.setIconResource(R.drawable.ic_theme_checkmark)
                binding.mbLightTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellPink)
                binding.mbDarkTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbDarkTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
                binding.mbSystemTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbSystemTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
            }

            ColorSchemeMode.DARK -> {
                binding.mbDarkTheme.setIconResource(R.drawable.ic_theme_checkmark)
                binding.mbDarkTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellPink)
                binding.mbLightTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbLightTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
                binding.mbSystemTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbSystemTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
            }

            else -> {
                binding.mbLightTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbLightTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
                binding.mbDarkTheme.setIconResource(R.drawable.ic_theme_checkmark_inactive)
                binding.mbDarkTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellGrey)
                binding.mbSystemTheme.setIconResource(R.drawable.ic_theme_checkmark)
                binding.mbSystemTheme.iconTint = ColorStateList.valueOf(DwellColor.dwellPink)
            }
        }


        // The filled part of the track, the empty part and the thumb each take their own slider
        // color.
        binding.fontSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        binding.fontSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        binding.fontSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)

        // Reconfigures the header from this instance so its icon, title and background match the
        // new colors.
        binding.header.configureWithModel(this)

        (parentFragment as? ReaderModalCardSettingsFragment)?.apply {
            // Updates the status bar of the parent card's dialog window; this does nothing when
            // the parent is another type or has no dialog or window.
            dialog?.window?.let {
                updateStatusBarColor(it)
            }
        }

        (parentFragment as? ReaderModalCardSettingsFragment)?.apply {
            dialog?.window?.let {
                updateStatusBarColor(it)
            }
        }
    }
    //endregion
}
