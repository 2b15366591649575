/*
 * A row with a title, an info line, an optional tag and a checkmark, used in player settings
 * lists. The leftMode attribute decides at construction which of two layouts is inflated, and the
 * left layout is the default. The subviews are then found by ids that both layouts share. The
 * showTopSeparator attribute seeds showSeparator, and callers then set the checked state, tag,
 * title and info through the setters.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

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
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var root: RelativeLayout
    val titleLabel: TextView
    private val infoLabel: TextView
    private var tagCard: MaterialCardView
    private var tvTag: TextView
    private var checkmark: ImageView
    private var topSeparator: View

    /**
     * The setter mirrors each assignment into the separator's visibility, so the separator follows
     * the value.
     */
    var showSeparator: Boolean = true
        set(value) {
            field = value
            if (value) topSeparator.show() else topSeparator.hide()
        }


    init {
        // Both styled attributes default to true when the XML omits them.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckMarkView)

        val leftMode = a.getBoolean(R.styleable.CheckMarkView_leftMode, true)
        val showSeparator = a.getBoolean(R.styleable.CheckMarkView_showTopSeparator, true)

        val layoutId: Int =
            if (leftMode) R.layout.partial_checkmark_view else R.layout.partial_right_checkmark_view

        // The chosen layout is added as children of this view. The lookups below rely on both
        // layouts defining the same ids.
        inflate(context, layoutId, this)
        root = findViewById(R.id.root)
        titleLabel = findViewById(R.id.title_label)
        infoLabel = findViewById(R.id.info_label)
        checkmark = findViewById(R.id.checkmark_icon)
        topSeparator = findViewById(R.id.topSeparator)
        tagCard=findViewById(R.id.tagCard)
        tvTag=findViewById(R.id.tvTag)

        // Assigning through this goes through the property setter, so the separator matches the
        // attribute. The local variable of the same name would otherwise shadow the property.
        this.showSeparator = showSeparator

        themeDidChanged()
    }

    private fun themeDidChanged() {
        val t = DwellColor
        titleLabel.setTextColor(t.label.value)
        infoLabel.setTextColor(t.secondaryLabel.value)
        topSeparator.setBackgroundColor(t.adaptiveSeparator.value)
        root.setBackgroundResource(if (t.isDarkTheme) R.drawable.checkmark_view_bg else R.drawable.checkmark_view_bg_light)
    }

    fun setChecked(isChecked: Boolean) {
        // GONE rather than INVISIBLE, so an unchecked row gives up the checkmark's space.
        checkmark.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    /**
     * The tag card's visibility depends on whether the value is null or blank. A null value shows
     * as empty text.
     */
    fun setTag(value:String?){
        tagCard.hideShow(value.isNullOrBlank())
        tvTag.text=value?:""
    }

    fun setTitle(value: String?) {
        titleLabel.setText(value)
    }

    fun setInfo(value: String?) {
        infoLabel.setText(value)
    }
}
