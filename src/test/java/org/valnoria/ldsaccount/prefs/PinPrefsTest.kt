/*
 * Robolectric tests of PinPrefs that read the "Pin" shared-preferences file directly through the
 * stored getter. PrefsManager is initialized before each test, and each step builds a fresh
 * PinPrefs. One test checks that the stored value differs from the plain PIN but still reads back.
 * The other checks that a plaintext value and an altered value both read as an empty PIN.
 */
package org.valnoria.ldsaccount.prefs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valnoria.mobile.prefs.PrefsManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinPrefsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stored get() = app.getSharedPreferences("Pin", Context.MODE_PRIVATE)

    @Before
    fun initPrefs() {
        // as the App's init block does
        PrefsManager.init(app)
    }

    @Test
    fun pinIsStoredEncryptedAndReadBack() {
        PinPrefs(app).setAppPin("4321")

        // orEmpty turns a missing key into an empty string, which the next assertion rejects just
        // as it rejects a value that holds the plain PIN.
        val raw = stored.getString("appPin", null).orEmpty()
        assertFalse(raw.isEmpty() || raw.contains("4321"))
        assertEquals("4321", PinPrefs(app).pin)
    }

    @Test
    fun valuesTheAppDidNotEncryptReadAsNoPin() {
        stored.edit().putString("appPin", "4321").commit()
        assertEquals("", PinPrefs(app).pin)

        PinPrefs(app).setAppPin("4321")
        val raw = stored.getString("appPin", null)!!
        // Swaps the third-to-last character for a different letter (A becomes B, anything else
        // becomes A), so the value keeps its length but is no longer what setAppPin wrote.
        val tampered = raw.substring(0, raw.length - 3) + (if (raw[raw.length - 3] == 'A') 'B' else 'A') + raw.takeLast(2)
        stored.edit().putString("appPin", tampered).commit()
        assertEquals("", PinPrefs(app).pin)
    }
}
