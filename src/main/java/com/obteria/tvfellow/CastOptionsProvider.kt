package com.obteria.tvfellow

import android.content.Context

import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.obteria.com.vanek_core.utils.PrefManager

/**
 * Named in the manifest, so CastContext.getSharedInstance finds its options: the receiver app id
 * the launch stored, or the default media receiver.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(PrefManager.getInstance(context).chromeCastAppId
                ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
