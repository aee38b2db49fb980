/*
 * Checks under Robolectric that MobileDevUtil.requestDevInfo returns null when no developer app is
 * installed. It uses a plain Application, so none of the real app's start-up runs.
 */
package org.valnoria.dev.library

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileDevUtilTest {
    @Test
    fun withoutTheDeveloperAppThereIsNoGrant() {
        val app: Application = ApplicationProvider.getApplicationContext()
        assertNull(MobileDevUtil.requestDevInfo(app, "org.valnoria.medialibrary", false))
    }
}
