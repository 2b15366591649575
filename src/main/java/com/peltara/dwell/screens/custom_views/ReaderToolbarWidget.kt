/*
 * Builds the reader's top bar: a title, a translation abbreviation and three icon buttons for the
 * library, font settings and advanced settings. Taps are forwarded to a Listener held through a
 * weak reference, so they do nothing before a listener is set or after it is collected. The
 * constructor inflates the layout, applies theme colors, wires clicks and sets spoken labels, with
 * inflation first because every later step uses binding. Hosts call themeDidChanged again when the
 * theme changes, and call the two setters when the title or translation changes.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.peltara.dwell.R
import com.peltara.dwell.databinding.WidgetReaderToolbarBinding
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.lang.ref.WeakReference

class ReaderToolbarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: WidgetReaderToolbarBinding

    init {

        binding = WidgetReaderToolbarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        themeDidChanged()
        configureActions()
        configureAccessibility()
    }

    private fun configureAccessibility() {
        binding.mbLibrary.contentDescription = context.getString(R.string.accessibility_library)
        binding.mbFontSettings.contentDescription = context.getString(R.string.accessibility_font_settings)
        binding.mbAdvancedSettings.contentDescription = context.getString(R.string.accessibility_advanced_reader_settings)
        // The abbreviation text is hidden from screen readers because its container carries the
        // spoken label set in setTranslationAbbreviation.
        binding.tvTranslation.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.vTopSep.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun configureActions() {
        // Both the abbreviation text and its container raise the same callback, so a tap anywhere
        // in the translation area reports a translation tap.
        binding.tvTranslation.setOnClickListener {
            listener?.onChooseTranslationTap()
        }
        binding.clTranslation.setOnClickListener {
            listener?.onChooseTranslationTap()
        }
        binding.mbLibrary.setOnClickListener {
            listener?.onLibraryTap()
        }
        binding.mbFontSettings.setOnClickListener {
            listener?.onFontSettingsTap()
        }
        binding.mbAdvancedSettings.setOnClickListener {
            listener?.onAdvancedSettingsTap()
        }
        // The title is put in the selected state, which a TextView needs for marquee scrolling
        // when its layout enables marquee.
        binding.tvTitle.isSelected = true
    }

    // Held weakly so the toolbar doesn't keep its host alive
    private var _listener: WeakReference<Listener>? = null

    /**
     * Reading returns null once the referenced listener has been garbage collected. Assigning null
     * stores an empty reference, which also reads back as null.
     */
    var listener: Listener?
        get() = _listener?.get()
        set(value) {
            _listener = WeakReference<Listener>(value)
        }

    interface Listener {
        fun onChooseTranslationTap()
        fun onLibraryTap()
        fun onFontSettingsTap()
        fun onAdvancedSettingsTap()
    }

    fun setReaderTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTranslationAbbreviation(abbreviation: String) {
        binding.tvTranslation.text = abbreviation
        // The container's description includes the abbreviation, so it is rebuilt on every
        // abbreviation change.
        binding.clTranslation.contentDescription = context.getString(R.string.accessibility_change_translation, abbreviation)
    }

    fun themeDidChanged() {
        binding.clRoot.setBackgroundColor(DwellColor.background)
        binding.vTopSep.setBackgroundColor(DwellColor.lineSeparator)
        binding.tvTitle.setTextColor(DwellColor.label)
        binding.tvTranslation.setTextColor(DwellColor.secondaryLabel)
        // These tint lists are built from the raw color value because the properties take a
        // ColorStateList rather than a DwellColor.
        binding.tvTranslation.compoundDrawableTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
        binding.mbAdvancedSettings.backgroundTintList = ColorStateList.valueOf(DwellColor.tertiarySolidBackground.value)
        binding.mbAdvancedSettings.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        binding.mbLibrary.backgroundTintList = ColorStateList.valueOf(DwellColor.tertiarySolidBackground.value)
        binding.mbLibrary.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        binding.mbFontSettings.backgroundTintList = ColorStateList.valueOf(DwellColor.tertiarySolidBackground.value)
        binding.mbFontSettings.iconTint = ColorStateList.valueOf(DwellColor.label.value)
    }

}
