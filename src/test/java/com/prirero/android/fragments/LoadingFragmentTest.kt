/*
 * Shows LoadingFragment as a dialog in a bare AppCompatActivity themed with Theme_PrireRo. The
 * first test checks that clicking its cancel button removes it. The second uses an event theme
 * whose downloading_nav tint_color cannot be parsed and checks that the view is still built. Each
 * test idles the main looper after show and after the click so pending fragment transactions have
 * run, and the @After idle drains what a test leaves behind.
 */
package com.prirero.android.fragments

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.ObjectMapper
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loading screen (downloading_nav): its Cancel button asks the download to stop and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class LoadingFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cancelClosesTheLoadingScreen() {
        // The theme is applied before setup() runs onCreate, so the fragment's views inflate
        // against the app's theme rather than the activity default.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_PrireRo) }.setup().get()
        val loading = LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(true) }
        loading.show(activity.supportFragmentManager, "loading")
        shadowOf(Looper.getMainLooper()).idle()

        loading.requireView().findViewById<Button>(R.id.cancel_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // isAdded turns false only once the fragment manager has carried out the removal, which
        // the idle above lets happen.
        assertFalse(loading.isAdded)
    }

    @Test
    fun unreadableTintColourStillShowsTheLoadingScreen() {
        // ThemeHelper is a shared singleton, so the theme with the unreadable colour string is set
        // inside try and set back to null in finally; otherwise later tests in the same process
        // would inherit it.
        ThemeHelper.getInstance().eventTheme = EventTheme(ObjectMapper().readTree("""{"navs":{"downloading_nav":{"tint_color":"no colour"}}}"""), false)
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_PrireRo) }.setup().get()
            val loading = LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(true) }
            loading.show(activity.supportFragmentManager, "loading")
            shadowOf(Looper.getMainLooper()).idle()

            assertNotNull(loading.requireView().findViewById<Button>(R.id.cancel_button))
        } finally {
            ThemeHelper.getInstance().eventTheme = null
        }
    }
}
