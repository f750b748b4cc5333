/*
 * Maps NativeTonemapCurve ordinals to case numbers: LINEAR to 1, GAMMA22 to 2 and SRGB to 3. NONE,
 * which TonemapCurves uses as its default, is not listed and so reads 0, as does any constant
 * caught missing through NoSuchFieldError.
 */
package app.camera;

import com.belritra.datacapture.core.internal.module.source.NativeTonemapCurve;

public abstract class TonemapCurveMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeTonemapCurve;

    static {
        int[] mapping = new int[NativeTonemapCurve.values().length];
        try {
            mapping[NativeTonemapCurve.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NativeTonemapCurve.GAMMA22.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NativeTonemapCurve.SRGB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeTonemapCurve = mapping;
    }
}
