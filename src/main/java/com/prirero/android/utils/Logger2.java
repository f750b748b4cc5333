/*
 * Sends tagged error, warning and verbose messages through Timber, and plants or uproots one
 * shared DebugTree according to a static flag. The static initializer runs after the tree field is
 * set and applies the flag's default of false, so debug output stays off until
 * setDebugEnabled(true) is called.
 */
package com.prirero.android.utils;

import java.util.List;

import timber.log.Timber;

public abstract class Logger2 {
    public static boolean debugEnabled;
    public static final Timber.DebugTree debugTree = new Timber.DebugTree();

    static {
        setDebugEnabled(debugEnabled);
    }

    /**
     * The Boolean is unboxed into the field first, so a null argument throws NullPointerException
     * before Timber is touched.
     */
    public static void setDebugEnabled(Boolean enabled) {
        debugEnabled = enabled;
        List trees;
        // Membership is checked on a copy of the planted trees; Timber locks each change itself.
        trees = Timber.forest();
        boolean contains = trees.contains(debugTree);
        if (!enabled) {
            if (contains) {
                Timber.uproot(debugTree);
            }
        } else if (!contains) {
            if (debugTree == null) {
                throw new NullPointerException("tree == null");
            } else {
                Timber.plant(debugTree);
            }
        }
    }

    /**
     * Class-level locking keeps each tag call paired with the log call that consumes it, among
     * these methods.
     */
    public synchronized static void logError(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public synchronized static void logWarning(String tag, String message) {
        Timber.tag(tag).w(message);
    }

    public synchronized static void logWarningWithThrowable(String tag, String message, Exception exception) {
        Timber.tag(tag).w(exception, message);
    }

    public synchronized static void logVerbose(String tag, String message) {
        Timber.tag(tag).v(message);
    }

    public synchronized static void logErrorWithThrowable(String tag, String message, Exception exception) {
        Timber.tag(tag).e(exception, message);
    }
}
