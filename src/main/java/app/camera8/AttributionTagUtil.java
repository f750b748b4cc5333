/*
 * Static helpers over Context attribution tags: one derives a context carrying a given tag, the
 * other reads the tag a context carries.
 */
package app.camera8;

import android.content.Context;

public abstract class AttributionTagUtil {

    public static Context withAttributionTag(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }

    /**
     * Get the attributionTag from the provided {@code context}.
     */
    public static String attributionTagOf(Context context) {
        return context.getAttributionTag();
    }
}
