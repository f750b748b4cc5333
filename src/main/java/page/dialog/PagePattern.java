/*
 * Abstract base holding a pattern's title and icon Drawable in final fields.
 */
package page.dialog;

import android.graphics.drawable.Drawable;

public abstract class PagePattern {
    public final String title;

    public final Drawable icon;

    public PagePattern(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
