/*
 * Names three task states: pending, running and finished.
 */
package com.prirero.android.concurrent;

public enum AsyncTask$Status {
    PENDING,
    RUNNING,
    FINISHED
}
