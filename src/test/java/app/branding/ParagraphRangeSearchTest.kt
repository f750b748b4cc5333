/*
 * Checks which paragraphs forEachParagraphInRange visits for a range packed into a Long, with the
 * start in the high 32 bits and the end in the low 32 bits. Two paragraphs span characters 0 to 5
 * and 5 to 9.
 */
package app.branding

import android.os.Looper
import com.prirero.android.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import text.ParagraphRange

/** A text range is walked paragraph by paragraph, up to and including a caret at the text's end. */
@RunWith(RobolectricTestRunner::class)
class ParagraphRangeSearchTest {

    companion object {
        /**
         * Installs the fake key store once, before any test in the class runs.
         */
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun idleMainLooper() {
        // Runs whatever was posted to the main looper, so that work does not spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val paragraphs = arrayListOf(ParagraphRange(0, 5, 0, 1, 0f, 10f), ParagraphRange(5, 9, 1, 2, 10f, 20f))

    private fun visited(start: Int, end: Int): List<Int> {
        val starts = ArrayList<Int>()
        // For example, visited(2, 7) passes (2 shl 32) or 7.
        QrScannerUtils.forEachParagraphInRange(paragraphs, (start.toLong() shl 32) or end.toLong()) {
            starts.add((it as ParagraphRange).startIndex)
        }
        return starts
    }

    @Test
    fun aRangeVisitsTheParagraphsItCovers() {
        // Range 2..7 crosses the boundary at 5, so both paragraphs are visited; 6..9 lies in the
        // second paragraph only.
        assertEquals(listOf(0, 5), visited(2, 7))
        assertEquals(listOf(5), visited(6, 9))
    }

    @Test
    fun aCaretAtTheEndOfTheTextVisitsNoParagraph() {
        // Start and end are both 9, the end of the last paragraph.
        assertEquals(emptyList<Int>(), visited(9, 9))
    }
}
