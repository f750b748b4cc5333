/*
 * Builds six switch tables once, when the class is first loaded: for Anchor and for hint width,
 * height, font, alignment and corner style. Each array is sized by its enum's values().length and
 * indexed by ordinal. The stored number is the case a switch jumps on, so the switch stays correct
 * even if an enum's constant order changes. Slots for constants not listed here stay 0 and go to
 * default.
 */
package hint.switchmaps;

import com.belritra.datacapture.core.common.geometry.Anchor;
import com.belritra.datacapture.core.internal.module.ui.NativeHintAlignment;
import com.belritra.datacapture.core.internal.module.ui.NativeHintCornerStyle;
import com.belritra.datacapture.core.internal.module.ui.NativeHintFont;
import com.belritra.datacapture.core.internal.module.ui.NativeHintHeight;
import com.belritra.datacapture.core.internal.module.ui.NativeHintWidth;

// Ordinal lookup tables for switch statements over the hint layout and style enums.
public abstract class HintStyleSwitchMaps {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$common$geometry$Anchor;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintWidth;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintHeight;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintFont;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintAlignment;
    public static final int[] $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintCornerStyle;

    static {
        // The anchors are numbered row by row, top to bottom and left to right: TOP_LEFT is 1,
        // CENTER is 5 and BOTTOM_RIGHT is 9.
        int[] anchorOrdinals = new int[Anchor.values().length];
        // Each assignment sits in its own try, so a constant missing at run time loses only its
        // own slot; the NoSuchFieldError is dropped and later entries still load.
        try {
            anchorOrdinals[Anchor.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.TOP_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.CENTER_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.CENTER_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.BOTTOM_LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.BOTTOM_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            anchorOrdinals[Anchor.BOTTOM_RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Assigned after all entries are written, so the field holds the finished table once class
        // initialization ends.
        $SwitchMap$com$belritra$datacapture$core$common$geometry$Anchor = anchorOrdinals;
        // A switch on NativeHintWidth.FIT_TEXT reads widthOrdinals[FIT_TEXT.ordinal()], gets 3 and
        // jumps to its third case.
        int[] widthOrdinals = new int[NativeHintWidth.values().length];
        try {
            widthOrdinals[NativeHintWidth.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            widthOrdinals[NativeHintWidth.WIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            widthOrdinals[NativeHintWidth.FIT_TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintWidth = widthOrdinals;
        // The height and font tables hold two cases each. NORMAL here is the NativeHintHeight
        // constant, separate from NativeHintWidth.NORMAL, and gets its own slot in its own array.
        int[] heightOrdinals = new int[NativeHintHeight.values().length];
        try {
            heightOrdinals[NativeHintHeight.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            heightOrdinals[NativeHintHeight.TALLER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintHeight = heightOrdinals;
        int[] fontOrdinals = new int[NativeHintFont.values().length];
        try {
            fontOrdinals[NativeHintFont.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontOrdinals[NativeHintFont.BOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintFont = fontOrdinals;
        // This uses the same START, CENTER and END numbering as HintAlignmentSwitchMaps, but in a
        // separate array owned by this class.
        int[] alignmentOrdinals = new int[NativeHintAlignment.values().length];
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
        // A corner style other than ROUNDED and SQUARE, or either of those missing at run time,
        // leaves 0, which matches no case.
        int[] cornerStyleOrdinals = new int[NativeHintCornerStyle.values().length];
        try {
            cornerStyleOrdinals[NativeHintCornerStyle.ROUNDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cornerStyleOrdinals[NativeHintCornerStyle.SQUARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belritra$datacapture$core$internal$module$ui$NativeHintCornerStyle = cornerStyleOrdinals;
    }

    public HintStyleSwitchMaps() {
    }
}
