/*
 * Block info for topic content; each call builds a fresh TopicBlockCreator, and that creator casts
 * its block info back to this type to read the embedded block data.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {

    //region Class attributes
    private static final long serialVersionUID = 108043115396111555L;
    //endregion

    //region Public methods
    @Override
    public TopicBlockCreator getBlockCreatorInner() {
        return new TopicBlockCreator();
    }
    //endregion
}
