/*
 * A header view for modal cards. It inflates its binding attached to itself, caches the subviews,
 * and paints them with the current theme colours. configureWithModel then fills in the title,
 * description, icon and close action from CardHeaderData, and applies any colour overrides the
 * data supplies. The theme is applied at init and again after XML inflation. Overrides from the
 * model stay in place until the theme is painted again.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.PartialModalCardHeaderBinding
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class CardHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ConfigurableCardHeader {

    var binding: PartialModalCardHeaderBinding
    val titleLabel: TextView
    private val cardSeparator: View
    private val infoLabel: TextView

    private val icon: ImageView
    private val closeButton: MaterialButton
    private var closeListener: OnClickListener? = null

    private val rootView: LinearLayout

    init {
        val inflater = LayoutInflater.from(context)
        binding = PartialModalCardHeaderBinding.inflate(inflater, this, true)

        titleLabel = binding.cardTitle
        cardSeparator = binding.vCardSeparator
        infoLabel = binding.cardSubTitle
        icon = binding.cardIcon
        closeButton = binding.closeBtn
        rootView = binding.llRoot

        // The listener is read when the click happens, so a later configureWithModel swaps the
        // action without rebinding. While it is null, the click does nothing.
        closeButton.setOnClickListener { closeListener?.onClick(closeButton) }
        themeDidChanged()
    }

    private fun themeDidChanged() {
        val t = DwellColor
        titleLabel.setTextColor(t.secondaryLabel.value)
        infoLabel.setTextColor(t.secondaryLabel.value)
        icon.imageTintList = ColorStateList.valueOf(t.secondaryTint.value)
        this.closeButton.iconTint = ColorStateList.valueOf(t.secondaryTint.value)
        // The background drawable depends on whether the theme is dark or light.
        rootView.setBackgroundResource(if (t.isDarkTheme) R.drawable.modal_card_bg else R.drawable.modal_card_bg_light)
        cardSeparator.setBackgroundColor(t.tableViewSeparator.value)
    }

    override fun configureWithModel(data: CardHeaderData) {
        this.titleLabel.text = data.title()
        this.infoLabel.text = data.description()
        this.icon.setImageResource(data.iconResource())
        this.closeListener = data.closeListener()
        // The subtitle's visibility depends on whether the description is empty.
        infoLabel.showHide(data.description().isNotEmpty())

        // When the data supplies an icon tint, the close button is repainted with the theme's
        // secondary tint.
        data.iconTint()?.let {
            this.icon.imageTintList = it
            this.closeButton.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        }
        // A null colour leaves the theme colour in place. A given colour is converted with toInt
        // before use.
        data.titleColor()?.let { this.titleLabel.setTextColor(it.toInt()) }
        data.separatorColor()?.let { this.cardSeparator.setBackgroundColor(it.toInt()) }

        // A custom background rounds the root's corners (13, as passed to roundCorners). It then
        // replaces the theme drawable with a flat colour.
        data.cardBackgroundColor()?.let {
            this.rootView.roundCorners(13)
            this.rootView.setBackgroundColor(it.toInt())
        }
    }

    /**
     * This runs when the view is inflated from XML. It repaints the theme once the child views
     * exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        themeDidChanged()
    }
}
