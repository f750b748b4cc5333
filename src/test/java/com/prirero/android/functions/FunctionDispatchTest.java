/*
 * Checks that PrireRoFunction.create picks a function class from a command's scheme and authority.
 * Each row of a table pairs an authority with the class expected back. For each row the test
 * builds a prirero command and asserts both the class and that the function holds the very command
 * object it was given. A second test covers a foreign scheme, an unknown authority and a null
 * scheme.
 */
package com.prirero.android.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** prirero:// commands reach the function that performs them. */
@RunWith(RobolectricTestRunner.class)
public class FunctionDispatchTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * Builds a bare command with only scheme and authority set; params keep whatever PrireRoUri
     * starts them as.
     */
    private static PrireRoUri uri(String scheme, String authority) {
        PrireRoUri uri = new PrireRoUri();
        uri.scheme = scheme;
        uri.authority = authority;
        return uri;
    }

    @Test
    public void commandsReachTheirFunctionsWhateverTheCase() {
        // "PRESENTNAV" is the one upper-case authority, so its row shows that dispatch ignores
        // case. Several authorities differ from their class names, e.g. "postnotification" goes to
        // PostInAppNotificationFunction and "nativeaddressbook" to AddContactFunction.
        Object[][] table = {
            {"opennav", OpenNavFunction.class}, {"PRESENTNAV", PresentNavFunction.class},
            {"shownav", ShowNavFunction.class}, {"resetnavigation", ResetNavigationFunction.class},
            {"closelastnav", CloseLastNavFunction.class}, {"closefullscreennav", CloseFullScreenNavFunction.class},
            {"openexternaluri", OpenExternalUriFunction.class}, {"alert", AlertFunction.class},
            {"showinappmessage", ShowInAppMessageFunction.class}, {"postnotification", PostInAppNotificationFunction.class},
            {"nativecalendar", AddToCalendarFunction.class}, {"nativeaddressbook", AddContactFunction.class},
            {"startpictureinpicturepreview", PictureInPictureFunction.class},
            {"showsessionattendance", ShowSessionAttendanceFunction.class},
            {"showuniversalcapture", ShowUniversalCaptureFunction.class}, {"opendocument", OpenDocumentFunction.class},
            {"steps", StepsFunction.class}, {"shareexternal", ShareExternalFunction.class},
            {"signalhandler", SignalFunction.class}, {"httpreq", HttpReqFunction.class},
            {"saveattach", SaveAttachFunction.class}, {"playsound", PlaySoundFunction.class},
            {"vibrate", VibrateFunction.class}, {"showloadingindicator", ShowLoadingIndicatorFunction.class},
            {"runscript", RunScriptFunction.class}, {"eval", EvalFunction.class}, {"nativecall", NativeCallFunction.class},
        };
        for (Object[] row : table) {
            PrireRoUri command = uri("prirero", (String) row[0]);
            PrireRoFunction function = PrireRoFunction.create(command);
            // The authority is the assertion message, so a failure names the row that went to the
            // wrong class.
            assertEquals((String) row[0], row[1], function.getClass());
            // assertSame, not assertEquals: the created function must keep the same PrireRoUri
            // instance, not a copy.
            assertSame(command, function.getUri());
        }
    }

    @Test
    public void otherSchemesGoToTheSystemAndUnknownCommandsDoNothing() {
        // Any scheme but prirero yields SystemFunction. An unknown prirero authority yields
        // EmptyFunction, and so does a null scheme even with a known authority such as vibrate.
        assertEquals(SystemFunction.class, PrireRoFunction.create(uri("https", "example.org")).getClass());
        assertEquals(EmptyFunction.class, PrireRoFunction.create(uri("prirero", "nosuchthing")).getClass());
        assertEquals(EmptyFunction.class, PrireRoFunction.create(uri(null, "vibrate")).getClass());
    }
}
