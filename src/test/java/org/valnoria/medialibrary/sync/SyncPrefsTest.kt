/*
 * Checks that SyncPrefs creates an app instance id with the LML-ANDROID- prefix, keeps it across
 * new SyncPrefs objects, and replaces it after resetAppInstanceId.
 */
package org.valnoria.medialibrary.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncPrefsTest {
    @Test
    fun appInstanceIdStaysUntilReset() {
        val prefs = SyncPrefs(ApplicationProvider.getApplicationContext())
        val id = prefs.appInstanceId
        assertTrue(id.startsWith("LML-ANDROID-"))
        // A second SyncPrefs object reads the same id, so the id is stored rather than held in the
        // object.
        assertEquals(id, SyncPrefs(ApplicationProvider.getApplicationContext()).appInstanceId)

        prefs.resetAppInstanceId()
        // After the reset, reading appInstanceId gives a different id.
        assertNotEquals(id, prefs.appInstanceId)
    }
}
