/*
 * Declares the block info for toggle blocks, returning a new ToggleBlockCreator whenever a creator
 * is requested.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class ToggleBlockInfo extends AdjustableSizeBlockInfo<ToggleContent> {

    private static final long serialVersionUID = 9121177848763137318L;

    @Override
    public ToggleBlockCreator getBlockCreatorInner() {
        return new ToggleBlockCreator();
    }

}
