/*
 * Supplies the Cast framework's options, taking the receiver application id from Prefs. The
 * provider is constructed without arguments rather than by Hilt. Prefs is therefore fetched from
 * the singleton graph through the Injectables entry point each time options are requested.
 */
package org.valnoria.medialibrary.media.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.medialibrary.model.prefs.Prefs

class GospelCastOptionProvider : OptionsProvider {

    private fun getInjectables(context: Context): Injectables = EntryPoints.get(context, Injectables::class.java)
    private fun getPrefs(context: Context): Prefs = getInjectables(context).prefs

    override fun getCastOptions(context: Context): CastOptions {
        val prefs = getPrefs(context)
        return CastOptions.Builder()
            .setReceiverApplicationId(prefs.castOptionProvider.appId)
            .build()
    }

    /**
     * Returning null registers no extra session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Injectables {
        val prefs: Prefs
    }
}
