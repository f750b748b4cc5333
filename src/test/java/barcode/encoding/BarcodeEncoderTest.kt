package barcode.encoding

import org.junit.Assert.assertEquals
import org.junit.Test

/** ECI numbers go into the codewords as the marker of their range and their value within it. */
class BarcodeEncoderTest {

    @Test
    fun userDefinedEciIsWrittenAsItsOffsetInItsRange() {
        val codewords = StringBuilder()
        BarcodeEncoder.appendEci(810905, codewords)
        assertEquals(listOf(925, 5), codewords.map { it.code })
    }
}
