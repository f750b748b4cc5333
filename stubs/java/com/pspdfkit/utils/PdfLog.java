package com.pspdfkit.utils;

import android.util.Log;

/** Stand-in for the PDF SDK (no registry here serves it): the SDK's logger, which logs to logcat. */
public final class PdfLog {
    private PdfLog() {}

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, String.format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, String.format(message, args));
    }

    public static void w(String tag, Throwable error, String message, Object... args) {
        Log.w(tag, String.format(message, args), error);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, String.format(message, args));
    }

    public static void e(String tag, Throwable error, String message, Object... args) {
        Log.e(tag, String.format(message, args), error);
    }
}
