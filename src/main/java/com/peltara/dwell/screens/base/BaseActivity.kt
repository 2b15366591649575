/*
 * Base for the app's activities. On Android 14 and later it sends the platform back callback to a
 * handler that subclasses can override. It builds screen intents that carry over the source
 * intent's data and extras. It wraps both startIntentSenderForResult overloads so that an
 * ActivityNotFoundException from the framework call does not propagate. The back callback is
 * registered in onCreate, so subclasses must call super.onCreate for it to exist.
 */
package com.peltara.dwell.screens.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(){
    companion object {
        const val IMMERSIVE_FLAG_TIMEOUT = 500L
        const val FLAGS_FULLSCREEN = 4359
    }

    /**
     * The default back action closes the activity. It is reached only through the callback
     * registered in onCreate, so before Android 14 nothing here calls it.
     */
    open fun handleOnBackInvoked() {
        finish()
    }

    // Builds an intent for the given screen carrying over the data and extras of the source intent.
    fun intentFor(intent: Intent, c : Class<*>): Intent {
        return Intent(this, c).apply {
            data = intent.data
            intent.extras?.let { putExtras(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // predictive back gesture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The lambda defers to handleOnBackInvoked, so a subclass override takes effect
            // without registering again.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                handleOnBackInvoked()
            }
        }

    }

    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // The exception is caught so the caller carries on. The request is not started, so no
        // result arrives for requestCode.
        try {
            super.startIntentSenderForResult(
                intent,
                requestCode,
                fillInIntent,
                flagsMask,
                flagsValues,
                extraFlags,
                options
            )
        } catch (exception: ActivityNotFoundException) {

        }
    }

    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int
    ) {
        // Same handling for the overload without an options bundle.
        try {
            super.startIntentSenderForResult(
                intent,
                requestCode,
                fillInIntent,
                flagsMask,
                flagsValues,
                extraFlags
            )
        } catch (exception: ActivityNotFoundException) {

        }
    }
}
