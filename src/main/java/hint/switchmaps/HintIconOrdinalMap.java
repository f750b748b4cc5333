/*
 * Fills an int array at class load, indexed by NativeHintIcon ordinal: NONE, CHECK,
 * EXCLAMATION_MARK and RESOURCE map to cases 1 to 4.
 */
package hint.switchmaps;

import com.belritra.datacapture.core.internal.module.ui.NativeHintIcon;

// Ordinal lookup table for switch statements over the hint icon enum.
public abstract class HintIconOrdinalMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintIcon;

    static {
        // Sized by values().length, so any other constant keeps 0 and reaches a switch's default
        // branch.
        int[] iconOrdinals = new int[NativeHintIcon.values().length];
        try {
            iconOrdinals[NativeHintIcon.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iconOrdinals[NativeHintIcon.CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iconOrdinals[NativeHintIcon.EXCLAMATION_MARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iconOrdinals[NativeHintIcon.RESOURCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintIcon = iconOrdinals;
    }

    public HintIconOrdinalMap() {
    }
}
