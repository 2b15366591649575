/*
 * A settings row for the audio player: a card with an icon, a title, a value and an optional
 * switch, plus an info panel that expands behind a rotating arrow. At construction it reads a
 * settings type and a separator flag from XML attributes. It then inflates a layout chosen by the
 * runtime subclass. When inflation finishes, it binds the child views, applies theme colours, sets
 * the title and icon for the type, and wires the card click. A click either calls the weakly held
 * Listener or toggles the panel, and callers push displayed state in through the configure
 * overloads.
 */
package com.peltara.dwell.screens.custom_views.player_settings

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import java.lang.ref.WeakReference

open class PlayerSettingsWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {
    lateinit var rootCard: MaterialCardView
    lateinit var tvTitle: TextView
    lateinit var tvValue: TextView
    lateinit var tvInfo: TextView
    lateinit var switcher: SwitchMaterial
    lateinit var ivIcon: ImageView
    lateinit var ivArrow: ImageView
    lateinit var separator: View
    lateinit var llContent: LinearLayout
    /**
     * Resolved once in init from the settingsType attribute; it drives both the title and icon
     * setup and what a card click does.
     */
    var settingsType: PlayerSettingsType = PlayerSettingsType.NONE

    /**
     * Held weakly, so this view never keeps its listener alive. If nothing else references the
     * listener, it can be collected and later clicks reach no one.
     */
    private var _listener: WeakReference<Listener>? = null
    var listener: Listener?
        get() { return _listener?.get() }
        set(value) { _listener = WeakReference(value) }

    /**
     * True while llContent is shown and the arrow sits at 90 degrees; only toggleSettingsInfo
     * changes it.
     */
    var isExpanded = false
    var showSeparator = true

    /**
     * The when checks the runtime class of this, which is already the subclass while the base
     * initializer runs, so each subclass gets its own layout without overriding anything.
     */
    init {
        // Subclasses inflate their own extended layouts
        val resId = when(this) {
            is ScriptureContextChangeMode -> R.layout.scripture_transitions_settings_widget
            is RepeateModeWidget -> R.layout.repeate_mode_settings_widget
            is ReflectionModeWidget -> R.layout.reflection_mode_settings_widget
            else -> R.layout.player_settings_widget
        }

        // The default of -1 is only a fallback for a missing attribute; whatever int arrives is
        // matched by ordinal below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PlayerSettingsWidget)
        val type = ta.getInt(R.styleable.PlayerSettingsWidget_settingsType, -1)
        // Unknown attribute values fall back to NONE
        this.settingsType = listOf(PlayerSettingsType.VOICE_AND_VERSIONS, PlayerSettingsType.BACKGROUND_MUSIC, PlayerSettingsType.VOLUME, PlayerSettingsType.PLAYBACK_SPEED, PlayerSettingsType.SLEEP_TIMER, PlayerSettingsType.REPEAT, PlayerSettingsType.REFLECT, PlayerSettingsType.CHIME, PlayerSettingsType.DYNAMIC_BACKGROUND, PlayerSettingsType.READ_ALONG_SIZE, PlayerSettingsType.SCRIPTURE_TRANSITIONS) .firstOrNull {
            // Matching is by enum ordinal, not by position in this list, so the XML int values
            // must equal the ordinals of PlayerSettingsType. For example, an int equal to
            // REPEAT.ordinal selects REPEAT.
            it.ordinal == type
        } ?: PlayerSettingsType.NONE

        // Read before inflation so that onFinishInflate can apply it to the separator.
        showSeparator = ta.getBoolean(R.styleable.PlayerSettingsWidget_psShowSeparator, true)
        // Attaches the layout's children to this LinearLayout itself; they are looked up later in
        // onFinishInflate.
        inflate(context, resId, this)
    }

    /**
     * Runs when this widget is inflated from XML, and only then are the lateinit views bound. The
     * order matters: views are found first, and updateSwitcherAccessibility runs last because it
     * reads the title that configureIconsAndTitles sets.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rootCard = findViewById(R.id.rootCard)
        tvTitle = findViewById(R.id.tvTitle)
        tvValue = findViewById(R.id.tvValue)
        tvInfo = findViewById(R.id.tvInfo)
        switcher = findViewById(R.id.switcher)
        ivIcon = findViewById(R.id.ivIcon)
        ivArrow = findViewById(R.id.ivArrow)
        separator = findViewById(R.id.vSep)
        llContent = findViewById(R.id.llContent)
        separator.showHide(showSeparator)
        themeDidChanged()
        configureActions()
        configureIconsAndTitles()
        updateSwitcherAccessibility()
    }

    private fun configureActions() {
        rootCard.setOnClickListener { onSettingsClick() }
    }

    private fun configureIconsAndTitles() {
        with(context) {
            // Switch-style types also show the switcher and fill tvInfo. A type with no branch,
            // such as NONE, reaches the else and starts with the info panel expanded, because it
            // toggles once from the collapsed state.
            when(settingsType) {
                PlayerSettingsType.VOICE_AND_VERSIONS -> {
                    tvTitle.text = getString(R.string.ps_voice_and_versions)
                    ivIcon.setImageResource(R.drawable.voice_icon)
                }
                PlayerSettingsType.BACKGROUND_MUSIC -> {
                    tvTitle.text = getString(R.string.ps_background_music)
                    ivIcon.setImageResource(R.drawable.music_icon)
                }
                PlayerSettingsType.VOLUME -> {
                    tvTitle.text = getString(R.string.ps_volume)
                    ivIcon.setImageResource(R.drawable.volume_icon)
                }
                PlayerSettingsType.PLAYBACK_SPEED -> {
                    tvTitle.text = getString(R.string.ps_playback_speed)
                    ivIcon.setImageResource(R.drawable.ic_speed)
                }
                PlayerSettingsType.SLEEP_TIMER -> {
                    tvTitle.text = getString(R.string.ps_sleep_timer)
                    ivIcon.setImageResource(R.drawable.ic_bedtime)
                }
                PlayerSettingsType.REPEAT -> {
                    switcher.show()
                    tvTitle.text = getString(R.string.ps_repeat)
                    tvInfo.text = getString(R.string.ps_repeat_info)
                    ivIcon.setImageResource(R.drawable.ic_repeat)
                }
                PlayerSettingsType.REFLECT -> {
                    switcher.show()
                    tvTitle.text = getString(R.string.ps_reflect)
                    tvInfo.text = getString(R.string.ps_reflect_info)
                    ivIcon.setImageResource(R.drawable.ic_reflect)
                }
                PlayerSettingsType.CHIME -> {
                    switcher.show()
                    tvTitle.text = getString(R.string.ps_chime)
                    tvInfo.text = getString(R.string.ps_chime_info)
                    ivIcon.setImageResource(R.drawable.ic_chime)
                }
                PlayerSettingsType.SCRIPTURE_TRANSITIONS -> {
                    switcher.show()
                    tvTitle.text = getString(R.string.ps_scripture_transitions)
                    tvInfo.text = getString(R.string.ps_scripture_transitions_msg)
                    ivIcon.setImageResource(R.drawable.ic_chime)
                }
                PlayerSettingsType.DYNAMIC_BACKGROUND -> {
                    switcher.show()
                    tvTitle.text = getString(R.string.ps_dynamic_background)
                    tvInfo.text = getString(R.string.ps_dynamic_background_info)
                    ivIcon.setImageResource(R.drawable.ic_dynamic_bg)
                }
                PlayerSettingsType.READ_ALONG_SIZE -> {
                    tvTitle.text = getString(R.string.ps_read_along_text_size)
                    ivIcon.setImageResource(R.drawable.ic_read_along_text_size)
                }
                else -> toggleSettingsInfo()
            }
        }
    }

    /**
     * Navigation-style types notify the listener. Every other type, including the switch-style
     * ones, expands or collapses the info panel instead.
     */
    private fun onSettingsClick() {
        when(settingsType) {
            PlayerSettingsType.VOICE_AND_VERSIONS -> listener?.onVoiceAndVersionsClick()
            PlayerSettingsType.BACKGROUND_MUSIC -> listener?.onBackGroundMusicClick()
            PlayerSettingsType.VOLUME -> listener?.onVolumeClick()
            PlayerSettingsType.PLAYBACK_SPEED -> listener?.onPlaybackSpeedClick()
            PlayerSettingsType.SLEEP_TIMER -> listener?.onSleepTimerClick()
            PlayerSettingsType.READ_ALONG_SIZE -> listener?.onReadAlongTextSizeClick()
            else -> toggleSettingsInfo()
        }
    }

    private fun toggleSettingsInfo() {
        // The direction is chosen from the state before the flip: a collapsed row rotates the
        // arrow from 0 to 90 degrees, and an expanded one rotates it back.
        val oa = if (isExpanded) {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 90f, 0f)
        } else {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 90f)
        }
        // Duration in milliseconds.
        oa.duration = 150
        oa.start()
        // Flipped only after the animation is chosen; swapping these steps would rotate the arrow
        // the wrong way.
        this.isExpanded = !this.isExpanded
        llContent.showHide(this.isExpanded)
    }

    /**
     * Sets the value text only; the switch's content description keeps its old text until
     * updateSwitcherAccessibility runs.
     */
    fun configure(value: String) {
        tvValue.text = value
    }

    fun configure(value: String, isOn: Boolean) {
        tvValue.text = value
        switcher.isChecked = isOn
        // Refreshed here because both the value and the switch state may have changed.
        updateSwitcherAccessibility()
    }

    fun configure(expand: Boolean) {
        // Toggles only when the requested state differs, so repeated calls with the same value
        // neither animate nor flip isExpanded.
        if (expand && !isExpanded) {
            toggleSettingsInfo()
        } else if (!expand && isExpanded) {
            toggleSettingsInfo()
        }
    }

    /**
     * Reads the DwellColor values at call time, so calling this again after a theme switch
     * recolours the row.
     */
    fun themeDidChanged() {
        tvTitle.setTextColor(DwellColor.secondaryLabel.value)
        tvValue.setTextColor(DwellColor.label.value)
        tvInfo.setTextColor(DwellColor.secondaryLabel.value)
        rootCard.setCardBackgroundColor(DwellColor.background.value)
        separator.setBackgroundColor(DwellColor.adaptiveSeparator.value)
        ivIcon.imageTintList = DwellColor.secondaryLabel.stateList()
        ivArrow.imageTintList = DwellColor.secondaryLabel.stateList()
    }

    fun updateSwitcherAccessibility() {
        // Joins title and value with a colon, so a title of A with a value of B reads "A: B".
        switcher.contentDescription = "${tvTitle.text}: ${tvValue.text}"
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the clicks it
     * handles.
     */
    interface Listener {
        fun onVoiceAndVersionsClick() = Unit
        fun onBackGroundMusicClick() = Unit
        fun onVolumeClick() = Unit
        fun onPlaybackSpeedClick() = Unit
        fun onSleepTimerClick() = Unit
        fun onReadAlongTextSizeClick() = Unit
    }
}
