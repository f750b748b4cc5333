/*
 * Builds the same ordinal-to-case table as NoteTypeSwitchMap, mapping TEXT to 1, IMAGE to 2 and
 * all other types to 0. The field initializer allocates the array and the static block fills it.
 */
package com.prirero.android.notes;

import com.prirero.android.notes.model.NoteDocument;

/**
 * Maps note element types to switch case indices.
 */
public abstract class NoteTypeSwitchMapHolder {
    /**
     * Sized by values().length, so each ordinal indexes safely. Entries not set below keep the
     * default 0.
     */
    public static final int[] $SwitchMap$com$prirero$android$notes$model$NoteDocument$NoteElement$Type = new int[NoteDocument.NoteElement.Type.values().length];

    static {
        try {
            $SwitchMap$com$prirero$android$notes$model$NoteDocument$NoteElement$Type[NoteDocument.NoteElement.Type.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // A missing IMAGE constant is ignored in the same way as TEXT, which leaves its slot
            // at 0.
            $SwitchMap$com$prirero$android$notes$model$NoteDocument$NoteElement$Type[NoteDocument.NoteElement.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
