/*
 * Lists sync event kinds, each tied to an integer code, and maps a code back to its constant.
 */
package com.prirero.android.fragments.sync.data;

public enum SyncEventType {
    START_ACTIVATION(2),
    EVENT_LOADING(3),
    EVENT_LOADING_COMPLETE(4),
    ERROR(5),
    UNKNOWN(6),
    OFFLINE(7);

    public int value;

    SyncEventType(int value) {
        this.value = value;
    }

    public static SyncEventType from(int value) {
        for (SyncEventType type : SyncEventType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes with no constant, such as 1 or 8, yield null, so callers must check the result.
        return null;
    }
}
