/*
 * Shows toasts from any thread, either as a plain text message or as an inflated custom layout
 * centered on screen. The string-resource and ActionToastData overloads resolve their input and
 * forward to the text path or the view path. Both paths skip finishing or destroyed activities and
 * hop to the main looper before building the Toast. Window and runtime exceptions during display
 * are caught, and the toast is dropped.
 */
package com.peltara.dwell.screens.base.common.dwell_toast

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.peltara.dwell.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DwellToast : KoinComponent {

    private const val TAG = "DwellToast"

    private val mainHandler = Handler(Looper.getMainLooper())

    val context: Context by inject()

    /**
     * Only an Activity context can count as gone; any other context always returns false.
     */
    private fun isActivityGone(context: Context): Boolean {
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) return true
        }
        return false
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the toast runs inline and appears at once; from any other thread the
        // block is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    @JvmOverloads
    fun show(context: Context?, @StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
        context?.let {
            show(it, it.getString(resId), duration)
        }
    }

    fun show(context: Context?, data: ActionToastData) {
        context?.let {
            // Inflated with a null parent, so no layout params come from a container.
            val layout = LayoutInflater.from(context).inflate(R.layout.partial_dwell_toast, null, false)
            val decorator = ActionToastDecorator(layout)
            decorator.configure(data)
            showToast(it, layout)
        }
    }

    @JvmOverloads
    fun show(context: Context?, message: String?, duration: Int = Toast.LENGTH_LONG) {
        if (context == null || isActivityGone(context)) return
        runOnMain {
            try {
                val toast = Toast.makeText(context, message, duration)
                toast.show()
            } catch (e: WindowManager.BadTokenException) {
                // The window is no longer valid; the toast is dropped
                e.message
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }

    fun showToast(context: Context, view: View) {
        if (isActivityGone(context)) return

        runOnMain {
            try {
                Toast(context).apply {
                    // Centered with zero offsets, unlike the text path, which keeps the default
                    // position.
                    setGravity(Gravity.CENTER, 0, 0)
                    this.view = view
                }.show()
            } catch (e: WindowManager.BadTokenException) {
                // The window is no longer valid; the toast is dropped
                e.message
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }
}
