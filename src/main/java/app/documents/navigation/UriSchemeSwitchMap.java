/*
 * Translates UriScheme ordinals into compact case labels 1 to 4 for switch statements; slots for
 * unlisted constants stay 0.
 */
package app.documents.navigation;

import com.prirero.android.models.enums.UriScheme;

public abstract class UriSchemeSwitchMap {
    public static final int[] $SwitchMap$com$prirero$android$models$enums$UriScheme;

    static {
        int[] ordinals = new int[UriScheme.values().length];
        // Each assignment is guarded, so a constant absent from UriScheme at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            ordinals[UriScheme.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UriScheme.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UriScheme.HTTPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UriScheme.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prirero$android$models$enums$UriScheme = ordinals;
    }
}
