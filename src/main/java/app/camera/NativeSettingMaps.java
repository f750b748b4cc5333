/*
 * Builds five lookup arrays, one each for four native camera-setting enums and one for TorchState.
 * Each array is indexed by a constant's ordinal and sized to that enum's constant count. Each
 * listed constant gets a case number counting up from 1 in the order shown. Every store sits in
 * its own NoSuchFieldError guard, so one missing constant leaves only its own slot at 0 and the
 * rest still fill in. All five arrays are filled in the static initializer, before any of the
 * fields can be read.
 */
package app.camera;

import com.belritra.datacapture.core.internal.module.source.NativeEdgeEnhancement;
import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;
import com.belritra.datacapture.core.internal.module.source.NativeMacroAfMode;
import com.belritra.datacapture.core.internal.module.source.NativeNoiseReduction;
import com.belritra.datacapture.core.source.TorchState;

public abstract class NativeSettingMaps {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeFocusStrategy;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeEdgeEnhancement;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeNoiseReduction;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeMacroAfMode;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$TorchState;

    static {
        // Focus strategies: FORCE_RETRIGGER maps to 1 and RETRIGGER_UNTIL_SCAN to 2. Any other
        // NativeFocusStrategy constant keeps slot value 0.
        int[] focusMapping = new int[NativeFocusStrategy.values().length];
        try {
            focusMapping[NativeFocusStrategy.FORCE_RETRIGGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusMapping[NativeFocusStrategy.RETRIGGER_UNTIL_SCAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeFocusStrategy = focusMapping;
        // Edge enhancement: OFF maps to 1, FAST to 2 and HIGH_QUALITY to 3.
        int[] edgeMapping = new int[NativeEdgeEnhancement.values().length];
        try {
            edgeMapping[NativeEdgeEnhancement.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            edgeMapping[NativeEdgeEnhancement.FAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            edgeMapping[NativeEdgeEnhancement.HIGH_QUALITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeEdgeEnhancement = edgeMapping;
        // Noise reduction uses the same numbers as edge enhancement (OFF 1, FAST 2, HIGH_QUALITY
        // 3). It is indexed by NativeNoiseReduction ordinals, though, so the two arrays cannot
        // stand in for each other.
        int[] noiseMapping = new int[NativeNoiseReduction.values().length];
        try {
            noiseMapping[NativeNoiseReduction.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            noiseMapping[NativeNoiseReduction.FAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            noiseMapping[NativeNoiseReduction.HIGH_QUALITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeNoiseReduction = noiseMapping;
        // Macro autofocus: MACRO maps to 1 and MANUAL_THEN_CONTINUOUS to 2. Other modes read 0.
        int[] macroMapping = new int[NativeMacroAfMode.values().length];
        try {
            macroMapping[NativeMacroAfMode.MACRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            macroMapping[NativeMacroAfMode.MANUAL_THEN_CONTINUOUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$source$NativeMacroAfMode = macroMapping;
        // Torch: OFF maps to 1, ON to 2 and AUTO to 3. For example, if OFF has ordinal 0,
        // torchMapping[0] holds 1.
        int[] torchMapping = new int[TorchState.values().length];
        try {
            torchMapping[TorchState.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            torchMapping[TorchState.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            torchMapping[TorchState.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$source$TorchState = torchMapping;
    }
}
