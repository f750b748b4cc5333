package com.prirero.android;

import android.content.ContentProviderClient;

import org.robolectric.RuntimeEnvironment;

/**
 * The device starts FirebaseApp when the app starts, from Firebase's init provider in the merged
 * manifest; Robolectric creates a manifest's provider only when it is first resolved. start()
 * resolves that one (the manifest's others, such as ML Kit's, keep process-wide state that would
 * refuse the next test's start).
 */
public final class FirebaseStart {

    private FirebaseStart() {
    }

    public static void start() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider");
        client.close();
    }
}
