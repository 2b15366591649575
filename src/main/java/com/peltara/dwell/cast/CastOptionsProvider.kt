package com.peltara.dwell.cast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The options CastContext reads at its start (named in the manifest): sessions open the
 * framework's default media receiver, which plays the chapter's stream that DwellCastManager loads.
 */
class CastOptionsProvider : OptionsProvider {

    /**
     * The default receiver plays plain media, so the app needs no receiver application of its own.
     */
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .build()

    /**
     * No session types besides cast sessions.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
