package wh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the SDK's preferences, kept in their own shared
 * preferences file (the annotation creator's name, under "pref_annotation_creator_name").
 */
public final class PspdfKitPreferences {
    private static final String PREFERENCES_NAME = "PSPDFKit";

    public final SharedPreferences store;

    private PspdfKitPreferences(SharedPreferences store) {
        this.store = store;
    }

    public static PspdfKitPreferences get(Context context) {
        return new PspdfKitPreferences(context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }
}
