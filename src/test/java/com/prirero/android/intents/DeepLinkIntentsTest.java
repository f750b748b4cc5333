/*
 * Parses view intents built from URI strings into the app's deep-link intent classes and checks
 * the type and fields each one extracts. Each subclass is built directly from the intent. The base
 * PrireRoIntent reports whether the scheme is prirero and which type the authority maps to.
 * @Config runs the tests under a plain Application instead of the app's own.
 */
package com.prirero.android.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.prirero.android.intents.PrireRoIntent.PrireRoIntentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's deep links: prirero://act, invite, resetAppLock and password-reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkIntentsTest {

    /**
     * An ACTION_VIEW intent whose data is the parsed URI, as a link opened from outside would
     * arrive.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void activationLinkCarriesTheUpperCasedCode() {
        // The whole query, with no key, is the code, and it comes back upper-cased: demo2025
        // becomes DEMO2025.
        ActivationIntent intent = new ActivationIntent(link("prirero://act?demo2025"));
        assertEquals(PrireRoIntentType.ACTIVATION, intent.intentType);
        assertEquals("DEMO2025", intent.activationCode);
    }

    @Test
    public void invitationResetAndRecoveryLinksCarryTheirTokens() {
        // The %40 in the query comes back decoded in email.
        InvitationIntent invitation = new InvitationIntent(link("prirero://invite?invitationToken=t1&email=a%40b.example"));
        assertEquals(PrireRoIntentType.INVITATION, invitation.intentType);
        assertEquals("t1", invitation.invitationToken);
        assertEquals("a@b.example", invitation.email);

        ResetAppLockIntent reset = new ResetAppLockIntent(link("prirero://resetAppLock?token=r9"));
        assertEquals(PrireRoIntentType.RESET_APP_LOCK, reset.intentType);
        assertEquals("r9", reset.token);

        AccountLoginPasswordRecoveryIntent recovery = new AccountLoginPasswordRecoveryIntent(link("prirero://password-reset?resetPasswordToken=p7"));
        assertEquals(PrireRoIntentType.PASSWORD_RECOVERY, recovery.intentType);
        assertEquals("p7", recovery.resetPasswordToken);
    }

    @Test
    public void otherSchemesAndUnknownAuthoritiesAreNotRouted() {
        PrireRoIntent web = new PrireRoIntent(link("https://example.org/act?x"));
        // On an https link no type is assigned at all: intentType is null, not UNKNOW.
        assertFalse(web.prireRoScheme);
        assertNull(web.intentType);

        PrireRoIntent unknown = new PrireRoIntent(link("prirero://elsewhere"));
        // A prirero link with an unknown authority still counts as the app's scheme and gets
        // UNKNOW, spelled as the enum declares it.
        assertTrue(unknown.prireRoScheme);
        assertEquals(PrireRoIntentType.UNKNOW, unknown.intentType);

        // An intent with no data gives a null uri instead of throwing.
        PrireRoIntent noData = new PrireRoIntent(new Intent());
        assertNull(noData.uri);
    }
}
