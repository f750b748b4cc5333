package com.prirero.android;

import android.content.ContentProviderClient;

import org.robolectric.RuntimeEnvironment;

/**
 * The device starts FirebaseApp when the app starts, from Firebase's init provider in the merged
 * manifest; Robolectric creates a manifest's provider only when it is first resolved. start()
 * resolves that one (the manifest's others, such as ML Kit's, keep process-wide state that would
 * refuse the next test's start).
 * <p>
 * Crashlytics hands an uncaught exception on to the handler that was there before it, which on the
 * device is the runtime's (it ends the app); where there is none, as on the JVM, it exits the
 * process, and with it the whole test run. The host's handler prints the exception, as the JVM does
 * without Crashlytics.
 */
public final class FirebaseStart {

    private FirebaseStart() {
    }

    public static void start() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider");
        client.close();
    }
}
