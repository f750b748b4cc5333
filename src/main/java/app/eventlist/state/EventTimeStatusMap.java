/*
 * Builds a lookup array indexed by EventTimeStatus position and gives each of the first six
 * positions a case number from 1 to 6.
 */
package app.eventlist.state;

import com.prirero.android.events.eventlist.data.EventTimeStatus;

import app.livestream.SingletonHolder;

public abstract class EventTimeStatusMap {
    /**
     * Slot n holds n + 1 for positions 0 to 5; any other slot stays 0.
     */
    public static final int[] $SwitchMap$com$prirero$android$events$eventlist$data$EventTimeStatus;

    static {
        int[] is = new int[EventTimeStatus.values().length];
        // Each assignment sits in its own try block, so a NoSuchFieldError there is swallowed.
        // Only that slot stays 0, and the remaining slots are still filled.
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SingletonHolder holder = EventTimeStatus.singletonHolder;
            is[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        // The array is published only after every slot has been attempted.
        $SwitchMap$com$prirero$android$events$eventlist$data$EventTimeStatus = is;
    }
}
