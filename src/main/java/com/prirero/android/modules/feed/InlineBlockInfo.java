/*
 * Block info for inline content; each call to getBlockCreatorInner builds a fresh
 * InlineBlockCreator, so creators are not shared between calls.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {

    //region Class attributes
    private static final long serialVersionUID = 4651682523741185054L;
    //endregion

    //region Public methods
    @Override
    public InlineBlockCreator getBlockCreatorInner() {
        return new InlineBlockCreator();
    }
    //endregion
}
