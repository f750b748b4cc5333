/*
 * Holds one navigation event read from JSON: the raw event name and its target. getType turns the
 * name into a NavEventType on each call. Auto-detection of getters and setters is switched off, so
 * Jackson maps only the annotated fields, and getType and getTarget are not written out as
 * properties.
 */
package com.prirero.android.models;

import androidx.fragment.app.r_2;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NavEvent implements Serializable {

    // Versioning
    private static final long serialVersionUID = -6640642579511973754L;

    @JsonProperty("event")
    String event;

    @JsonProperty("target")
    String target;

    public String getTarget() {
        return target;
    }

    /**
     * Never returns null. A null or unmatched event string yields Unknown.
     */
    public NavEventType getType() {
        return NavEventType.fromString(event);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return r_2.q(new StringBuilder(StringTable.get(1406)).append(event).append("', target='"), target, "'}");
    }

    /**
     * Maps event string to an explicit enum the app understands;
     */
    public enum NavEventType {
        Scan("scan"),
        Tap("tap"),
        LastPageTap("last_page_tap"),
        PhotoTaken("photo_taken"),
        PhotoEdited("photo_edited"),
        Success("success"),
        Fail("fail"),
        CLOSE("close"),
        REFRESH("refresh"),
        /**
         * Unknown is the fallback that fromString returns. An empty event string also matches its
         * empty name directly.
         */
        Unknown("");

        private final String event;

        NavEventType(String event) {
            this.event = event;
        }

        /**
         * Scans the values in declaration order and ignores case, so "TAP" and "tap" both give
         * Tap. A null event skips the loop and falls through to Unknown.
         */
        public static NavEventType fromString(String event) {
            if (event != null) {
                for (NavEventType nav : NavEventType.values()) {
                    if (event.equalsIgnoreCase(nav.event)) {
                        return nav;
                    }
                }
            }
            return NavEventType.Unknown;
        }
    }
}
