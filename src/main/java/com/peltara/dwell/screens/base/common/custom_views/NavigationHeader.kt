/*
 * Draws a themed top bar with a back control, a title and right-side buttons, and places the title
 * by hand. setTitle hides the title and clears its width and margins. After the next layout pass
 * it measures the left block and the right items, then centres the title, pushes it beside one of
 * them, or stretches it across the gap, and shows it again after a delay. Colours come from the
 * shared DwellColor theme, and tappable controls dim while pressed without consuming touches.
 */
package com.peltara.dwell.screens.base.common.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.peltara.dwell.R
import com.peltara.dwell.databinding.PartialNavigationHeaderBinding
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.applySystemBottomPadding
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.card.MaterialCardView

class NavigationHeader @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    ColorThemable {

    /**
     * Inflated with attachToParent true, so the header layout becomes this view's child; every
     * view property below reads through this binding.
     */
    private val binding = PartialNavigationHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Chooses between centred and start-aligned title layout; setTitle sets it and
     * configureTitlePosition reads it later.
     */
    private var needToCenterTitle = true
    val leftBtn: LinearLayout get() = binding.leftBtn
    val headerTitle: TextView get() = binding.headerTitle
    private val rightItems: LinearLayout get() = binding.rightItems
    val rightButton: ImageButton get() = binding.rightButton
    private val backTitleLabel: TextView  get() = binding.backTitle
    private val backImage: ImageButton get() = binding.backImage
    private val contentSpace: RelativeLayout get() = binding.contentSpace
    private val header: CoordinatorLayout get() = binding.header
    val secondRightBtn: TextView get() = binding.secondRightBtn
    val offlineButton: ImageButton get() = binding.offlineButton
    val announcementButton: ImageButton get() = binding.announcementButton
    val mbBadge: MaterialCardView get() = binding.mbBadge
    val clAnnouncement: ConstraintLayout get() = binding.clAnnouncement

    /**
     * Computes the title's width and side margins from measured sizes, so it must run after a
     * layout pass, which is why setTitle posts it. leftWidth is the right edge of the left block,
     * or twice the padding when that is zero. rightWidth is the left edge of the right items, or
     * the full width minus twice the padding when they have no width.
     */
    private fun configureTitlePosition() {
        val padding = Dimens.dpToPx(8)

        val labelWidth = headerTitle.measuredWidth + padding * 2
        val maxWidth = header.measuredWidth
        val center = maxWidth / 2
        var leftWidth = leftBtn.measuredWidth + leftBtn.x.toInt()
        leftWidth = if (leftWidth == 0) padding * 2 else leftWidth
        var rightWidth = rightItems.x.toInt()
        rightWidth = if (rightItems.measuredWidth == 0) maxWidth else rightWidth
        rightWidth = if (rightWidth == maxWidth) maxWidth - padding * 2 else rightWidth

        val layout = headerTitle.layoutParams as LayoutParams

        var width = labelWidth
        var left = 0
        var right = 0

        // Start-aligned: the title wraps its text, starting one padding after the left block and
        // ending one padding before the right items.
        if (!needToCenterTitle) {
            headerTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            left = leftWidth + padding
            right = maxWidth - rightWidth + padding
        } else {
            headerTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
            // Centred, and the gap between blocks is wider than the label. Example with maxWidth
            // 400, leftWidth 60, rightWidth 320, labelWidth 100: left becomes 150, neither branch
            // below applies, and the label gets width 100 with a 150 margin on both sides.
            if (rightWidth - leftWidth > labelWidth) {
                left = center - labelWidth / 2
                // Could sit between right and left, but we must check that it fits
                // Try to have the label sit left-aligned with the left button
                if (leftWidth > left) {
                    // Take the space between right and leftButton
                    left = leftWidth + padding
                    right = maxWidth - leftWidth - labelWidth
                } else
                if (rightWidth < center + labelWidth / 2) {
                    // Take the space between leftButton and right
                    right = maxWidth - rightWidth + padding
                    left = maxWidth - right - labelWidth + padding
                } else {
                    // Simple centered layout for the label
                    width = labelWidth
                    right = left
                }
            } else {
                // Use the whole space between the buttons
                width = rightWidth - leftWidth - padding * 2
                left = leftWidth + padding
                right = maxWidth - rightWidth + padding
            }
        }
        layout.width = width
        layout.leftMargin = left
        layout.rightMargin = right

        headerTitle.textAlignment = if (needToCenterTitle) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
        headerTitle.layoutParams = layout
        // The title, hidden by resetHeaderPosition, is shown again 300 ms after the new params are
        // applied.
        headerTitle.postDelayed({ headerTitle.visibility = View.VISIBLE }, 300)
    }

    /**
     * Hides the title and restores a wrap-content width with zero margins, so the next measure
     * gives the text's natural width, which configureTitlePosition uses as labelWidth.
     */
    private fun resetHeaderPosition() {
        headerTitle.visibility = View.INVISIBLE

        val params = headerTitle.layoutParams as LayoutParams
        params.width = LayoutParams.WRAP_CONTENT
        params.leftMargin = 0
        params.rightMargin = 0
        headerTitle.layoutParams = params
    }

    private fun setBGColor(color: Int) {
        setBackgroundColor(color)
    }

    fun hideLeftButtons() {
        backImage.hide()
    }

    fun hideTitle() {
        headerTitle.hide()
    }

    @Suppress("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        setTouchListener(leftBtn)
        setTouchListener(rightButton)
        setTouchListener(announcementButton)
        setTouchListener(secondRightBtn)
        themeDidChanged()
        binding.header?.let { applySystemBottomPadding(it, true) }
    }

    fun removeElevation() {
        elevation = 0.0f
    }

    /**
     * With hideTitle false, only showBackBtn runs and the label text is left as it was. With
     * hideTitle true, the label shows the string, or the action_back text when the string is
     * longer than 10 characters on a small screen or 15 otherwise; a 12-character title is kept on
     * a normal screen but replaced on a small one.
     */
    @JvmOverloads
    fun setBackButtonTitle(string: String?, hideTitle: Boolean = false) {
        // Hides the back image for an empty title; the method still goes on to set the label and
        // the accessibility settings below.
        if(hideTitle && (string.isNullOrEmpty())) {
            hideLeftButtons()
        }

        // Donot show the title
        if (!hideTitle) {
            showBackBtn()
            return
        }

        backImage.visibility = if (hideTitle) View.GONE else View.VISIBLE
        backImage.setImageResource(R.drawable.ic_action_bar_back)
        backImage.setPadding(Dimens.dpToPx(12), Dimens.dpToPx(12), Dimens.dpToPx(12), Dimens.dpToPx(12))

        // If title is too big, use "Back"
        val wordSize = if (ResourceUtils.isSmallScreen()) 10 else 15
        if(string != null && (string.length > wordSize)) {
            backTitleLabel.setText(R.string.action_back)
        } else {
            backTitleLabel.text = string
        }

        // Voice-over config
        if(string !=null && string.isNotEmpty()) {
            leftBtn.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            leftBtn.contentDescription = string
        } else {
            leftBtn.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Unget the stupid layout params
        val titleParams = backTitleLabel.layoutParams as LinearLayout.LayoutParams
        // The final state is a 10dp start margin on the label and 6dp start padding on the left
        // block; reassigning layoutParams at the end makes the margin take effect.
        titleParams.marginStart = Dimens.dpToPx(-10)

        // Do 2 times to ensure that we update margin
        leftBtn.setPadding(0, 0, 0, 0)
        titleParams.marginStart = Dimens.dpToPx(10)
        leftBtn.setPadding(Dimens.dpToPx(6), 0, 0, 0)
        backTitleLabel.layoutParams = titleParams
    }

    fun setHidden(hidden: Boolean) {
        contentSpace.visibility = if(hidden) View.GONE else View.VISIBLE
    }

    fun setRightBtnTitle(title: String?) {
        secondRightBtn.visibility = View.VISIBLE
        secondRightBtn.text = title
        secondRightBtn.contentDescription = title
    }

    /**
     * Dims a control to 0.8 alpha on press and restores it on release or cancel; returning false
     * leaves the event unconsumed, so clicks still fire.
     */
    private fun setTouchListener(view: View?) {
        view?.setOnTouchListener setOnTouchListener@ { v, event ->
            return@setOnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.8f
                    false
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    v.alpha = 1.0f
                    false
                }
                else -> false
            }
        }
    }

    fun setTitle(titleRes: Int, centerTitle: Boolean) {
        setTitle(ResourceUtils.string(titleRes), centerTitle)
    }

    fun setTitle(title: String?, needToCenterTitle: Boolean) {
        headerTitle.show()

        // Stored before the same-text check, so a new centring choice with unchanged text is kept
        // but does not re-run the layout until the text changes.
        this.needToCenterTitle = needToCenterTitle

        // Avoid recalculating if the title didn't change
        if (headerTitle.text == title) {
            return
        }

        headerTitle.text = title
        resetHeaderPosition()

        // Posted so the calculation runs after the reset params are laid out and the measured
        // widths match the new text.
        headerTitle.post {
            configureTitlePosition()
        }
    }

    fun showAnnouncement(hasNewAnnouncement: Boolean) {
        clAnnouncement.show()
        mbBadge.showHide(hasNewAnnouncement)
    }

    fun showBackBtn() {
        backImage.setImageResource(R.drawable.ic_action_bar_back)
        val padding = Dimens.dpToPx(12)
        backImage.setPadding(padding, padding, padding, padding)
        leftBtn.contentDescription = "Back Button"
    }

    fun showDoneBtn() {
        setBackButtonTitle(ResourceUtils.string(R.string.action_done), true)
    }

    fun showRightButtons(show: Boolean) {
        rightButton.visibility = if(show) View.VISIBLE else View.GONE
        offlineButton.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Reads the shared theme on each call: label colour for the texts and the back icon, secondary
     * tint for the three right image buttons.
     */
    override fun themeDidChanged() {
        val themeConfig = DwellColor

        setBGColor(themeConfig.background.value)

        headerTitle.setTextColor(themeConfig.label.value)
        secondRightBtn.setTextColor(themeConfig.label.value)
        backTitleLabel.setTextColor(themeConfig.label.value)
        rightButton.imageTintList = ColorStateList.valueOf(themeConfig.secondaryTint.value)
        announcementButton.imageTintList = ColorStateList.valueOf(themeConfig.secondaryTint.value)
        offlineButton.imageTintList = ColorStateList.valueOf(themeConfig.secondaryTint.value)
        backImage.imageTintList = ColorStateList.valueOf(themeConfig.label.value)
    }

    fun updateWithPopupMessage(popup: PopupMessageDomainModel?) {
        if (popup == null) {
            rightButton.hide()
            return
        }
        rightButton.show()
        rightButton.setImageResource(popup.iconResId)
        rightButton.contentDescription = "Check Gift"
    }
}
