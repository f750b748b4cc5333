/*
 * Holds two static int tables, filled once during class initialization, that turn an enum value
 * into a small case number for switch statements. The first is indexed by NativeFormType ordinal
 * and the second by FormType position. Any slot that is not assigned stays 0, which a switch
 * reading the table treats as no matching case. Both arrays are sized from values().length at run
 * time.
 */
package form.elements;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormType;

/** Lookup tables for switches over native and public form types. */
public abstract class FormTypeMapping {
    /**
     * Each listed native type gets its own case number, from 1 for TEXT through 8 for UNKNOWN.
     */
    public static final int[] $SwitchMap$com$pspdfkit$internal$jni$NativeFormType = new int[NativeFormType.values().length];
    /**
     * Declared final without an initializer, so it is assigned exactly once, in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$pspdfkit$forms$FormType;

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.PUSHBUTTON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.RADIOBUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.CHECKBOX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.LISTBOX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.COMBOBOX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.SIGNATURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$internal$jni$NativeFormType[NativeFormType.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Unlike the first table, slots here are set at fixed positions (3, 6, 5, 1, 2, 7, 4, 0
        // receive 1 through 8) rather than through ordinal(), so they depend on the declaration
        // order of FormType.
        $SwitchMap$com$pspdfkit$forms$FormType = new int[FormType.values().length];
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[4] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pspdfkit$forms$FormType[0] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
