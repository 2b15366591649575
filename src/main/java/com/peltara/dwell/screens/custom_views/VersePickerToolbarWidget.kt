/*
 * Builds a toolbar that shows a verse reference title and four action buttons: listen, read along,
 * favorite and add to playlist. Its layout is inflated into this LinearLayout, colored from
 * DwellColor, and each action is wired to a weakly held Listener. The title is set through
 * configure, and themeDidChanged is public so the owner can repaint the widget after the theme
 * changes.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltara.dwell.databinding.WidgetVersePickerBinding
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import java.lang.ref.WeakReference

class VersePickerToolbarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WidgetVersePickerBinding
    /**
     * Held as a WeakReference so this widget does not keep the listener alive; once nothing else
     * holds the listener, get() returns null and clicks do nothing.
     */
    private var _listener: WeakReference<Listener?>? = null

    var listener: Listener?
        get() = _listener?.get()
        set(value) {
            // Assigning null still creates a wrapper, and its get() returns null, so clearing the
            // listener works through this same path.
            _listener = WeakReference(value)
        }

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views as children of this layout; binding must be set
        // before the two calls below, because both read it.
        binding = WidgetVersePickerBinding.inflate(inflater, this , true)
        themeDidChanged()
        configureActions()
    }

    private fun configureActions() {
        // Each action is wired on both its row container and its button, so a tap on either
        // reaches the same callback. The lambda reads listener on every click, so a listener
        // assigned after init still receives events.
        binding.llListen.setOnClickListener{listener?.onListenClick()}
        binding.mbListenBtn.setOnClickListener{listener?.onListenClick()}
        binding.llReadAlong.setOnClickListener{listener?.onReadAlongClick()}
        binding.mbReadAlong.setOnClickListener{listener?.onReadAlongClick()}
        binding.llFavorite.setOnClickListener{listener?.onFavoriteClick()}
        binding.mbFavorite.setOnClickListener{listener?.onFavoriteClick()}
        binding.llPlaylist.setOnClickListener{listener?.onAddToPlaylistClick()}
        binding.mbPlaylist.setOnClickListener{listener?.onAddToPlaylistClick()}
    }

    fun configure(title: String) {
        binding.tvReferenceTitle.setText(title)
    }



    fun themeDidChanged() {
        // The top card uses the label color at 10% alpha for a faint tint, while the outer card
        // takes the bar background color.
        binding.pimpCard.setCardBackgroundColor(DwellColor.label.withAlpha(0.10f).value)
        binding.rootCard.setCardBackgroundColor(DwellColor.barBackground.value)

        binding.tvReferenceTitle.setTextColor(DwellColor.interfacePrimaryTextColor)
        binding.tvReferenceTitle.setTextColor(DwellColor.interfacePrimaryTextColor)

        binding.vCenterSep.setBackgroundColor(DwellColor.lineSeparator.value)
        binding.vActionSep.setBackgroundColor(DwellColor.lineSeparator.value)

        // One secondary text color feeds both the icon tints, as a single-state ColorStateList,
        // and the caption text, so each icon matches its caption.
        val valueInt = DwellColor.interfaceSecondaryTextColor.value
        val colorStateList = ColorStateList.valueOf(valueInt)
        binding.mbListenBtn.iconTint = colorStateList
        binding.mbReadAlong.iconTint = colorStateList
        binding.mbFavorite.iconTint = colorStateList
        binding.mbPlaylist.iconTint = colorStateList
        binding.tvListen.setTextColor(valueInt)
        binding.tvReadAlong.setTextColor(valueInt)
        binding.tvFavorite.setTextColor(valueInt)
        binding.tvPlaylist.setTextColor(valueInt)
    }

    interface Listener {
        fun onListenClick()
        fun onReadAlongClick()
        fun onFavoriteClick()
        fun onAddToPlaylistClick()
    }
}
