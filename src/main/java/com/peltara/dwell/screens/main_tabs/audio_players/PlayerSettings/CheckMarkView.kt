/*
 * Builds a selectable row with a title, info text, check mark, optional tag chip and top
 * separator. Two styled attributes choose which of two layouts is inflated and whether the
 * separator starts visible. Views are found by id after inflation, so both layouts must contain
 * every id looked up. Theme colours and the background drawable are applied once, during init.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.hideShow
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.card.MaterialCardView

class CheckMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The initial value is a plain field assignment that does not run the setter; init assigns the
     * styled value after topSeparator is bound.
     */
    var showSeparator = true
        set(value) {
            field = value
            if (value) {
                topSeparator.show()
            } else {
                topSeparator.hide()
            }
        }

    var root: RelativeLayout
    val titleLabel: TextView
    private val infoLabel: TextView
    private val checkmark: ImageView
    private val topSeparator: View
    private val tagCard: MaterialCardView
    private val tvTag: TextView

    init {
        // The first styled attribute selects which layout is inflated
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckMarkView)
        val useDefaultLayout = a.getBoolean(0, true)
        // The second styled attribute gives the starting separator visibility, defaulting to shown
        // when absent.
        val showSeparator = a.getBoolean(1, true)

        if (useDefaultLayout) {
            inflate(context, R.layout.partial_checkmark_view, this)
        } else {
            inflate(context, R.layout.partial_right_checkmark_view, this)
        }

        root = findViewById(R.id.root)
        titleLabel = findViewById(R.id.title_label)
        infoLabel = findViewById(R.id.info_label)
        checkmark = findViewById(R.id.checkmark_icon)
        topSeparator = findViewById(R.id.topSeparator)
        tagCard = findViewById(R.id.tagCard)
        tvTag = findViewById(R.id.tvTag)

        // The explicit this is needed because the local of the same name shadows the property, and
        // only the property assignment runs the setter.
        this.showSeparator = showSeparator

        themeDidChanged()
    }

    private fun themeDidChanged() {
        titleLabel.setTextColor(DwellColor.label.value)
        infoLabel.setTextColor(DwellColor.secondaryLabel.value)
        topSeparator.setBackgroundColor(DwellColor.lineSeparator.value)

        if (DwellColor.isDarkTheme) {
            root.setBackgroundResource(R.drawable.checkmark_view_bg)
        } else {
            root.setBackgroundResource(R.drawable.checkmark_view_bg_light)
        }
    }

    fun setTitle(title: String) {
        titleLabel.text = title
    }

    fun setInfo(info: String) {
        infoLabel.text = info
    }

    fun setChecked(checked: Boolean) {
        // GONE removes the check mark from layout, so the row's other views can take its space.
        checkmark.visibility = if (checked) VISIBLE else GONE
    }

    fun setTag(tag: String?) {
        // Null, empty and whitespace-only tags all pass true to hideShow; null text falls back to
        // an empty string.
        tagCard.hideShow(tag.isNullOrBlank())
        tvTag.text = tag ?: ""
    }
}
