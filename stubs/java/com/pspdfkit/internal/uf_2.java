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
}
