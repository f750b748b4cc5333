/*
 * Checks under Robolectric that application startup has run: the running application is the one
 * getInstance returns, and the service container hands out its sync, broadcaster and
 * legal-requirements providers.
 */
package com.prirero.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.services.AppContainer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's onCreate sets up the instance and the app's service container. */
@RunWith(RobolectricTestRunner.class)
public class PrireRoApplicationStartTest {

    @BeforeClass
    public static void keyStore() {
        // Runs once before the class's test, so the fake keystore is in place when the test
        // starts.
        FakeAndroidKeyStore.install();
    }

    @Test
    public void onCreateRegistersTheInstanceAndTheServices() {
        assertSame(RuntimeEnvironment.getApplication(), PrireRoApplication.getInstance());
        assertNotNull(AppContainer.syncManagerProvider());
        assertNotNull(AppContainer.localBroadcasterProvider());
        assertNotNull(AppContainer.legalRequirementsManagerProvider());
    }
}
