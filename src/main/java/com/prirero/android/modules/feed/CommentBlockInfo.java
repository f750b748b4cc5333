/*
 * Block info for comment content; each call to getBlockCreatorInner builds a fresh
 * CommentBlockCreator, so creators are not shared between calls.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {

    //region Class attributes
    private static final long serialVersionUID = 4651682574118503054L;
    //endregion

    //region Public methods
    @Override
    public CommentBlockCreator getBlockCreatorInner() {
        return new CommentBlockCreator();
    }
    //endregion
}
