/*
 * Shows a CaptionsBottomSheetDialogFragment built with one caption item and two empty callbacks,
 * then recreates the activity as a configuration change would. After the rebuild it checks that no
 * fragment is left under the sheet's TAG. The first assertion proves the sheet was really shown,
 * so the final null means it was removed, not that it never appeared.
 */
package com.prirero.android.fragments.dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import captions.CaptionItem
import com.prirero.android.FakeAndroidKeyStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The captions picker sheet, open while the screen turns: the screen is rebuilt and the sheet, its callbacks gone, closes. */
@RunWith(RobolectricTestRunner::class)
class CaptionsBottomSheetDialogFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun anOpenSheetSurvivesTheScreenTurningAndCloses() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CaptionsBottomSheetDialogFragment(listOf(CaptionItem(1, "English", "en", false)), {}, {})
            .show(screen.get().supportFragmentManager, CaptionsBottomSheetDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG))

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(screen.get().supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG))
        // The recreated activity is driven to destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
