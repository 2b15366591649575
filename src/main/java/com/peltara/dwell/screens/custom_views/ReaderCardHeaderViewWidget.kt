/*
 * Renders a modal card header with an icon, a title, a separator and a close button, filled from a
 * CardHeaderData model by configureWithModel. Each optional color that comes back null leaves the
 * view's current value in place. Because of this, colors from an earlier model carry over when a
 * header is reconfigured.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.peltara.dwell.databinding.WidgetReaderModalCardHeaderBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ReaderCardHeaderViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), ConfigurableCardHeader {

    var binding: WidgetReaderModalCardHeaderBinding


    init {
        binding = WidgetReaderModalCardHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The listener is read at tap time, so a close handler set later by configureWithModel
        // takes effect without registering the click again.
        closeButton.setOnClickListener {
            closeListener?.onClick(closeButton)
        }
    }

    private val closeButton get() = binding.closeBtn
    private val icon get() = binding.cardIcon
    val titleLabel get() = binding.cardTitle
    val rootView_2 get() = binding.rlRoot
    val cardSeparator get() = binding.vCardSeparator

    private var closeListener: OnClickListener? = null

    override fun configureWithModel(data: CardHeaderData) {
        titleLabel.text = data.title()
        icon.setImageResource(data.iconResource())
        // The close button tint is reset to the secondary tint on every call and is overridden
        // only when the model supplies an icon tint.
        closeButton.iconTint = DwellColor.secondaryTint.stateList()
        closeListener = data.closeListener()

        data.iconTint()?.let {
            icon.imageTintList = it
            closeButton.iconTint = it
        }

        data.titleColor()?.let {
            titleLabel.setTextColor(it)
        }

        data.separatorColor()?.let {
            cardSeparator.setBackgroundColor(it)
        }

        data.cardBackgroundColor()?.let {
            // The corners are rounded with radius 13 only when the model supplies a background
            // color.
            rootView_2.roundCorners(13)
            rootView_2.setBackgroundColor(it)
        }
    }

}
