/*
 * Opens Settings' content language list and picks languages in two ways: through a row's radio
 * button and through the row's text. After each pick the test checks prefs.languageId and all
 * three radios, so a pick must set the preference and leave exactly one radio checked.
 */
package org.valnoria.medialibrary.ux.language

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.settings.openSettings
import org.valnoria.medialibrary.ux.settings.tap

/**
 * Settings' content language: the rows name the stand-in server's languages, and a tap on a row or on its
 * radio button picks that language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun rowsNameTheLanguagesAndATapOnARowOrItsRadioPicksIt() {
        val settings = openSettings()
        assertTrue(tap(settings.window.decorView, "Content language"))
        settle(settings)
        val list = settings.findViewById<RecyclerView>(R.id.languagePrefsRecyclerView)
        assertEquals(listOf("English", "Español", "Français"), texts(list))
        // radio(row) indexes children, which match adapter positions only while the three rows are
        // shown unscrolled from the top.
        fun radio(row: Int) = (list.getChildAt(row) as ViewGroup).findViewById<RadioButton>(R.id.languageRadioButton)

        assertTrue(tap(radio(1)))
        settle(settings)
        // languageId holds the code, spa, not the shown name.
        assertEquals("spa", settings.prefs.languageId)
        assertEquals(listOf(false, true, false), (0..2).map { radio(it).isChecked })

        // This pick goes through the row's title instead of its radio.
        assertTrue(tap(list, "Français"))
        settle(settings)
        assertEquals("fra", settings.prefs.languageId)
        assertEquals(listOf(false, false, true), (0..2).map { radio(it).isChecked })
    }
}
