package com.pspdfkit.internal;

import android.content.Context;
import android.os.Bundle;

import com.prirero.android.PrireRoApplication;

import timber.log.Timber;

/** Stand-in for the PDF SDK (no registry here serves it): the SDK's hold on the app, its context, and its analytics client. */
public final class uf_2 {
    private uf_2() {
    }

    private static final Analytics ANALYTICS = new Analytics();

    /** The SDK's analytics client. */
    public static Analytics c() {
        return ANALYTICS;
    }

    /** Builds the SDK's analytics events; there is no analytics service here, so a sent event goes to the log. */
    public static final class Analytics {
        public Event a(String name) {
            return new Event(name);
        }
    }

    public static final class Event {
        private final String name;
        private final Bundle properties = new Bundle();

        Event(String name) {
            this.name = name;
        }

        public Event a(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public Event a(String key, int value) {
            properties.putInt(key, value);
            return this;
        }

        /** Sends the event. */
        public void a() {
            Timber.d("analytics %s %s", name, properties);
        }
    }

    /** The application context the SDK runs in. */
    public static Context e() {
        return PrireRoApplication.instance.getApplicationContext();
    }

    private static final tk_2 IDENTIFIERS = new tk_2();

    /** The maker of new identifiers. */
    public static tk_2 v() {
        return IDENTIFIERS;
    }

    private static final Features FEATURES = new Features();

    /** The licensed features; the stand-in licence holds electronic signatures, and neither digital signatures nor instant comments. */
    public static Features j() {
        return FEATURES;
    }

    /** The copy-paste policy: every annotation may be copied. */
    public static CopyPaste d() {
        return annotation -> true;
    }

    public static final class Features {
        /** Whether digital signatures are licensed. */
        public boolean d() {
            return false;
        }

        /** Whether redaction is licensed; the stand-in licence does not hold it. */
        public boolean o() {
            return false;
        }

        /** Whether electronic signatures are licensed. */
        public boolean s() {
            return true;
        }

        /** Whether instant comments are licensed for this configuration. */
        public boolean b(com.pspdfkit.configuration.PdfConfiguration configuration) {
            return false;
        }
    }

    public interface CopyPaste {
        boolean a(annotations.Annotation annotation);
    }

    private static final Settings SETTINGS = new Settings();

    /** The SDK's settings. */
    public static Settings s() {
        return SETTINGS;
    }

    public static final class Settings {
        private final java.util.Map<String, Object> values = new java.util.HashMap<>();

        /** The settings map; nothing is configured in the stand-in. */
        public java.util.Map<String, Object> d() {
            return values;
        }
    }
}
