/*
 * Provides a card header view that inflates its own layout, applies DwellColor theme colours and
 * then fills itself from a CardHeaderData model. The close button forwards taps to whatever
 * listener the most recent model supplied. Model colours set in configureWithModel replace theme
 * colours. Because themeDidChanged writes the same title, icon, separator and background
 * properties, running it after a model is applied would undo those overrides.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.peltara.dwell.R
import com.peltara.dwell.databinding.PartialModalCardHeaderBinding
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class CardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ConfigurableCardHeader {

    var binding: PartialModalCardHeaderBinding = PartialModalCardHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val titleLabel = binding.cardTitle
    private val cardSeparator = binding.vCardSeparator
    private val infoLabel = binding.cardSubTitle
    private val icon = binding.cardIcon
    private val closeButton = binding.closeBtn
    private val rootView = binding.llRoot

    private var closeListener: View.OnClickListener? = null

    init {
        // The listener is read at tap time, so a model configured after init still gets clicks;
        // before any model is set, taps do nothing.
        closeButton.setOnClickListener {
            closeListener?.onClick(closeButton)
        }
        themeDidChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Theme colours are applied again once XML inflation finishes; if a model was configured
        // before this point, its colour overrides are overwritten here.
        themeDidChanged()
    }

    private fun themeDidChanged() {
        titleLabel.setTextColor(DwellColor.secondaryLabel.value)
        infoLabel.setTextColor(DwellColor.secondaryLabel.value)
        icon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        closeButton.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)

        if (DwellColor.isDarkTheme) {
            rootView.setBackgroundResource(R.drawable.modal_card_bg)
        } else {
            rootView.setBackgroundResource(R.drawable.modal_card_bg_light)
        }

        cardSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    override fun configureWithModel(model: CardHeaderData) {
        titleLabel.text = model.title()
        infoLabel.text = model.description()
        icon.setImageResource(model.iconResource())
        closeListener = model.closeListener()
        // The subtitle's visibility follows whether the description is non-empty.
        infoLabel.showHide(model.description().isNotEmpty())

        // A custom tint only changes the icon; the close button is reset to the theme's secondary
        // tint.
        model.iconTint()?.let {
            icon.imageTintList = it
            closeButton.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        }
        model.titleColor()?.let {
            titleLabel.setTextColor(it)
        }
        model.separatorColor()?.let { cardSeparator.setBackgroundColor(it) }

        // A background colour replaces the theme drawable with a flat colour, and the root's
        // corners are rounded first.
        model.cardBackgroundColor()?.let {
            rootView.roundCorners(13)
            rootView.setBackgroundColor(it)
        }
    }

}
