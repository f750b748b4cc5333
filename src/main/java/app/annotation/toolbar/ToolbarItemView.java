package app.annotation.toolbar;

import android.content.Context;

public final class ToolbarItemView extends ToolbarMenuBuilder {
    /**
     * The toolbar item id given at construction. It cannot change afterwards.
     */
    public final int itemId;

    public ToolbarItemView(Context context, int i) {
        super(context);
        this.itemId = i;
    }

}
