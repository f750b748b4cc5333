/*
 * Declares the block info for separator blocks with plain BlockContent, returning a new
 * SeparatorBlockCreator whenever a creator is requested.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockContent;

public class SeparatorBlockInfo extends AdjustableSizeBlockInfo<BlockContent> {

    private static final long serialVersionUID = 9121177848763137318L;

    @Override
    public SeparatorBlockCreator getBlockCreatorInner() {
        return new SeparatorBlockCreator();
    }
}
