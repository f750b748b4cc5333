package app.annotation.toolbar;

import android.content.Context;

public final class ToolbarItemView extends ToolbarMenuBuilder {
    /**
     * The toolbar the items are grouped for: 0 annotation creation, 1 annotation editing, 2
     * document editing. It cannot change afterwards.
     */
    public final int toolbarType;

    public ToolbarItemView(Context context, int i) {
        super(context);
        this.toolbarType = i;
    }

}
