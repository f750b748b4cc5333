/*
 * Enum of job kinds, each carrying a fixed integer code.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public final int code;

    JobKindType(int code) {
        this.code = code;
    }
}
