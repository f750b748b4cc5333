package com.prirero.android.utils;

import ef.aa_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Sends tagged log calls through Timber and plants or removes debugTree on demand.
 */
public abstract class Logger2 {
    public static boolean debugEnabled;
    public static final Timber.DebugTree debugTree = new Timber.DebugTree();

    static {
        // debugTree is already initialised here and debugEnabled still holds its default false, so
        // debugTree starts unplanted.
        setDebugEnabled(debugEnabled);
    }

    /**
     * enabled must not be null, because assigning it to the boolean field unboxes it.
     */
    public static void setDebugEnabled(Boolean enabled) {
        debugEnabled = enabled;
        List trees;
        // Membership is checked on a copy taken under the lock. Each change then locks again and
        // rebuilds Timber.b from Timber.a so the two stay in step.
        synchronized (Timber.a) {
            trees = Collections.unmodifiableList(new ArrayList<>(Timber.a));
        }
        boolean contains = trees.contains(debugTree);
        if (!enabled) {
            if (contains) {
                synchronized (Timber.a) {
                    if (!Timber.a.remove(debugTree)) {
                        throw new IllegalArgumentException("Cannot uproot tree which is not planted: " + debugTree);
                    }
                    Timber.b = (Timber.Tree[]) Timber.a.toArray(new Timber.Tree[Timber.a.size()]);
                }
            }
        } else if (!contains) {
            if (debugTree == null) {
                throw new NullPointerException("tree == null");
            } else if (debugTree != Timber.c) {
                synchronized (Timber.a) {
                    Timber.a.add(debugTree);
                    Timber.b = (Timber.Tree[]) Timber.a.toArray(new Timber.Tree[Timber.a.size()]);
                }
            } else {
                throw new IllegalArgumentException(aa_2.a(6107));
            }
        }
    }

    /**
     * Static synchronized methods share the Logger2 class lock, so log calls run one at a time.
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
