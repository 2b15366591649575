/*
 * A relative layout that inflates an error title, message, offline notice and retry button into
 * itself. Callers either set only the message through setErrorMessage, or call showError, which
 * also switches the offline notice and shows the whole view. themeDidChanged recolors the
 * background and all three labels.
 */
package com.peltara.dwell.screens.main_tabs.tabs.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.peltara.dwell.databinding.PartialWebErrorViewBinding
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton


/**
 * Web error view
 */
class WebErrorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attr, defStyleAttr), ColorThemable {
    val binding = PartialWebErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    val infoLabel: TextView = binding.errorInfo
    val titleLabel: TextView = binding.errorTitle
    private val offlineLabel: TextView = binding.offlineLabel
    val retryBtn: MaterialButton = binding.retryBtn

    /**
     * A String is used as literal text and an Int as a string resource id. Any other type, null
     * included, leaves the label unchanged.
     */
    fun setErrorMessage(msg: Any?) {
        when (msg) {
            is String -> infoLabel.text = msg
            is Int -> infoLabel.setText(msg)
        }
    }

    /**
     * Switches the offline label on every call, so an earlier offline notice is cleared when
     * isOfflineMessage is false.
     */
    fun showError(text: String, isOfflineMessage: Boolean) {
        if (isOfflineMessage) offlineLabel.show() else offlineLabel.hide()
        infoLabel.text = text
        show()
    }

    override fun themeDidChanged() {
        apply {
            DwellColor.let { theme ->
                setBackgroundColor(theme.background.value)
                // Applies the theme's text color to each label
                infoLabel.setTextColor(theme.label.value)
                titleLabel.setTextColor(theme.label.value)
                offlineLabel.setTextColor(theme.label.value)
            }
        }
    }
}
