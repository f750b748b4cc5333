package app.branding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An activation code finds its event's node by its prefix (before "-", else its first three letters). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivationCodePrefixTest {

    @Test
    public void prefixIsThePartBeforeTheDashOrTheFirstThreeLettersUpperCased() {
        assertEquals("ab", ViewUtils.getCodePrefix("ab-1234"));
        assertEquals("DEM", ViewUtils.getCodePrefix("demo2025"));
        assertEquals("", ViewUtils.getCodePrefix("de"));
        assertEquals("", ViewUtils.getCodePrefix("-12"));
    }
}
