/*
 * Builds a table from NoteElement.Type ordinals to small case numbers: TEXT maps to 1, IMAGE to 2,
 * and every other type stays 0. A switch on the table entry can then tell these types apart by
 * fixed numbers that do not depend on the enum's ordering.
 */
package com.prirero.android.notes;

import com.prirero.android.notes.model.NoteDocument;

/**
 * Maps note element types to switch case indices.
 */
public abstract class NoteTypeSwitchMap {
    public static final int[] $SwitchMap$com$prirero$android$notes$model$NoteDocument$NoteElement$Type;

    static {
        // Sized by values().length, so every ordinal of the enum is a valid index.
        int[] iArr = new int[NoteDocument.NoteElement.Type.values().length];
        try {
            iArr[NoteDocument.NoteElement.Type.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NoteDocument.NoteElement.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prirero$android$notes$model$NoteDocument$NoteElement$Type = iArr;
    }
}
