/*
 * Maps each CameraPosition constant's ordinal to a case number: USER_FACING to 1, WORLD_FACING to
 * 2 and UNSPECIFIED to 3. Each store has its own NoSuchFieldError guard, so a constant missing at
 * run time leaves only its slot at 0.
 */
package app.camera;

import com.belritra.datacapture.core.source.CameraPosition;

public abstract class CameraPositionMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$CameraPosition;

    static {
        int[] mapping = new int[CameraPosition.values().length];
        try {
            mapping[CameraPosition.USER_FACING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CameraPosition.WORLD_FACING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CameraPosition.UNSPECIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$source$CameraPosition = mapping;
    }
}
