/*
 * Context helpers that convert between sp, dp and pixels using display metrics, check orientation,
 * open links and show the app's toast.
 */
package com.peltara.dwell.utils.ext

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.TypedValue
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast

fun Context.spToPx(sp: Float) = sp * this.resources.displayMetrics.scaledDensity

fun Context.pxToSp(px: Float) = px / this.resources.displayMetrics.scaledDensity

/**
 * The result is truncated by toInt. Example: 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp, this.resources.displayMetrics
).toInt()

fun Context.isLandScape()  = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE



/**
 * A null action does nothing. If starting the activity throws, the error is printed and swallowed.
 */
fun Context.openWebsite(action: String?) {
    action?.let { link ->
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch(ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}

fun Context.showToast(msg: String) {
    // Create Toast
    DwellToast.show(this, msg)
}
