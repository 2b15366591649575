/*
 * Loading overlay that inflates its layout in the constructor and swallows every touch on the
 * overlay, so views beneath cannot be tapped. After XML inflation it starts hidden until
 * showLoading is called.
 */
package com.peltara.dwell.screens.base.common.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.utils.ResourceUtils

class OverlayLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LoadingView {

    private val loadingOverlay: RelativeLayout
    init {
        RelativeLayout.inflate(context, R.layout.partial_overlay_loading, this)

        loadingOverlay = findViewById<RelativeLayout>(R.id.loading_overlay)!!
    }

    override fun hideLoading() {
        visibility = GONE
    }

    @Suppress("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returning true consumes all touch events, blocking interaction with content underneath
        // while visible.
        loadingOverlay.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        hideLoading()
    }

    override fun showLoading() {
        visibility = View.VISIBLE
    }

    /**
     * Keeps touch blocking but lets the content show through.
     */
    fun useTransparentOverlay() {
        loadingOverlay.setBackgroundColor(ResourceUtils.color(R.color.transparent))
    }
}
