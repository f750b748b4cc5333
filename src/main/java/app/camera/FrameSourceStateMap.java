/*
 * Maps FrameSourceState ordinals to case numbers: ON to 1 and STANDBY to 2. Any other state keeps
 * slot value 0, as does a constant that is missing at run time and caught as NoSuchFieldError.
 */
package app.camera;

import com.belritra.datacapture.core.source.FrameSourceState;

public abstract class FrameSourceStateMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$FrameSourceState;

    static {
        int[] mapping = new int[FrameSourceState.values().length];
        try {
            mapping[FrameSourceState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FrameSourceState.STANDBY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$source$FrameSourceState = mapping;
    }
}
