/*
 * Extensions on View set visibility from booleans, replace chosen padding sides, clip to a rounded
 * outline and walk a view tree. The walk installs IME action handlers that clear focus and hide
 * the keyboard. Note the boolean sense differs between helpers: hideShow hides on true, while
 * showHide and showMakeInvisible show on true.
 */
package com.peltara.dwell.utils.image_utils

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.peltara.dwell.utils.Dimens

/**
 * true means GONE here, the opposite sense to showHide.
 */
fun View.hideShow(shouldHide: Boolean) {
    if (shouldHide) hide() else show()
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * false makes the view INVISIBLE, so it keeps its layout space, unlike hide.
 */
fun View.showMakeInvisible(show: Boolean) {
    if(show) show() else makeInvisible()
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showHide(show: Boolean) {
    if (show) show() else hide()
}

fun View.roundCorners(dp: Int = 8) {
    // clipToOutline is what makes drawing follow the outline. The outline reads the current width
    // and height on each call, so it tracks size changes.
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, Dimens.cornerRadius(dp))
        }
    }
}

fun View.setHorizontalPadding(padding: Int) {
    // Left and right both take the given value, while top and bottom are kept.
    this.setPadding(
        padding,
        this.paddingTop,
        padding,
        this.paddingBottom
    )
}
fun View.setBottomPadding(padding: Int) {
    this.setPadding(
        this.paddingLeft,
        this.paddingTop,
        this.paddingRight,
        padding
    )
}
fun View.setVerticalPadding(padding: Int) {
    this.setPadding(
        this.paddingLeft,
        padding,
        this.paddingRight,
        padding
    )
}

fun View.toggleVisibility() {
    // Only VISIBLE goes to GONE; INVISIBLE and GONE both become VISIBLE.
    visibility = when (visibility) {
        View.VISIBLE -> View.GONE
        else -> View.VISIBLE
    }
}

/**
 * Guard against NumberPicker IME action crashes.
 * Recursively finds all EditText widgets in the view tree and sets a listener
 * that consumes IME actions (Enter/Go/Done/etc.), clearing focus and hiding
 * the soft keyboard instead.
 */
fun View.guardNumberPickerImeActionCrash() {
    if (this is EditText) {
        // This replaces any editor action listener already on each EditText.
        setOnEditorActionListener { v, _, _ ->
            v.clearFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(v.windowToken, 0)
            true
        }
    } else if (this is ViewGroup) {
        // Children are visited depth-first; views that are neither EditText nor ViewGroup are left
        // untouched.
        for (i in 0 until childCount) {
            getChildAt(i).guardNumberPickerImeActionCrash()
        }
    }
}
