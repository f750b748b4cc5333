/*
 * Builds two int arrays once, at class load, indexed by enum ordinal; each value is the case
 * number a switch jumps on, so the switch does not rely on the ordinals themselves.
 */
package hint.switchmaps;

import com.belritra.datacapture.core.internal.module.ui.NativeHintAlignment;
import com.belritra.datacapture.core.internal.module.ui.NativeHintIcon;

// Ordinal lookup tables for switch statements over the hint alignment and icon enums.
public abstract class HintAlignmentSwitchMaps {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintAlignment;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintIcon;

    static {
        int[] alignmentOrdinals = new int[NativeHintAlignment.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed, its slot stays 0
        // and the switch takes its default branch.
        try {
            alignmentOrdinals[NativeHintAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentOrdinals[NativeHintAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentOrdinals[NativeHintAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintAlignment = alignmentOrdinals;
        int[] iconOrdinals = new int[NativeHintIcon.values().length];
        try {
            iconOrdinals[NativeHintIcon.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // RESOURCE is case 2 here but case 4 in HintIconOrdinalMap, so each table pairs only
            // with the switches written against it.
            iconOrdinals[NativeHintIcon.RESOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintIcon = iconOrdinals;
    }

    public HintAlignmentSwitchMaps() {
    }
}
