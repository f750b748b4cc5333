/*
 * Declares the block info for list header blocks, returning a new ListHeaderBlockCreator whenever
 * a creator is requested.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class ListHeaderBlockInfo extends AdjustableSizeBlockInfo<ListHeaderContent> {

    private static final long serialVersionUID = -8042643227002625547L;

    @Override
    public ListHeaderBlockCreator getBlockCreatorInner() {
        return new ListHeaderBlockCreator();
    }

}
