/*
 * Checks that IfdValue.fromLong and fromLongs record type 4, a component count and four bytes for
 * each value, laid out in the byte order passed in.
 */
package app.camera8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A long EXIF value is four bytes a component, in the given byte order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IfdValueTest {

    @Test
    public void longsTakeFourBytesEachInTheGivenOrder() {
        IfdValue one = IfdValue.fromLong(0x01020304L, ByteOrder.BIG_ENDIAN);
        assertEquals(4, one.type);
        assertEquals(1, one.count);
        // In big-endian order the most significant byte comes first, so 0x01020304 is stored as 1,
        // 2, 3, 4.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, one.data);

        IfdValue two = IfdValue.fromLongs(new long[] {1, 2}, ByteOrder.LITTLE_ENDIAN);
        assertEquals(2, two.count);
        // In little-endian order the lowest byte comes first, so 1 and 2 each become a low byte
        // followed by three zeros.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 2, 0, 0, 0}, two.data);
    }
}
