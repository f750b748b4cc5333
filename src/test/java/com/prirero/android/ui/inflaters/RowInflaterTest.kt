/*
 * Checks RowInflater's badge text and ViewStyler's tag styling on plain TextViews made from the
 * Robolectric application. A badge set first to a number and then to a single space must show the
 * space, as when a recycled row is reused. A tag style whose corner_radius is the string 4.5 must
 * still give the view a background.
 */
package com.prirero.android.ui.inflaters

import android.os.Looper
import android.widget.TextView
import app.i18n.ViewStyler
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.utils.JsonMapperProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rows' badges and theming. */
@RunWith(RobolectricTestRunner::class)
class RowInflaterTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Idling after each test runs any work the views or stylers posted to the main looper before
     * the next test starts.
     */
    @After fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun textView() = TextView(RuntimeEnvironment.getApplication())

    @Test
    fun aSingleSpaceBadgeReplacesTheNumberARecycledRowShowed() {
        val badge = textView()
        val inflater = RowInflater()
        inflater.setupBadgeTextView("3", badge)
        // A lone space must not count as empty and leave the old 3 showing.
        inflater.setupBadgeTextView(" ", badge)
        assertEquals(" ", badge.text.toString())
    }

    @Test
    fun aTagStyleWithAFractionalCornerRadiusGetsARoundedBackground() {
        val tag = textView()
        val directives = JsonMapperProvider.mapper().readTree("""{"tag": {"corner_radius": "4.5"}}""")
        ViewStyler.applyTextStyle("tag", tag, directives, null)
        assertNotNull(tag.background)
    }
}
