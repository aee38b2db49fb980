/*
 * Hooks OauthConfiguration into the activity lifecycle so the cached OAuth endpoints are checked
 * each time an activity starts; all other callbacks do nothing.
 */
package org.valnoria.ldsaccount.oauth2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class OauthConfigurationActivityLifecycleCallback(
    private val oauthConfiguration: OauthConfiguration
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Only the immediate status is logged, which is UPDATING whenever a fetch is launched in the
     * background.
     */
    override fun onActivityStarted(activity: Activity) {
        Timber.d("OAuth Config Updated: ${oauthConfiguration.updateIfNeeded()}")
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
