/*
 * Sets TranslationManager's loaded translations by hand, as a map of section name to key-value
 * map, and checks the fallback lookup of translateWithNavType.
 */
package app.i18n

import android.os.Looper
import com.prirero.android.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen's text that its own translations lack comes from the app's translations for its nav type. */
@RunWith(RobolectricTestRunner::class)
class TranslationManagerTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKeyMissingFromTheScreensTranslationsComesFromItsNavTypeSection() {
        val manager = TranslationManager()
        // Only the "agenda_nav" section holds "title". The screen's own map passed below has just
        // "back", so the expected "Agenda" can only come from this section.
        manager.loadedTranslations = mapOf("agenda_nav" to mapOf("title" to "Agenda"))
        assertEquals("Agenda", manager.translateWithNavType("title", mapOf("back" to "Back"), "agenda_nav"))
    }
}
