/*
 * Declares the block info for hint edit text blocks, handing out a new HintEditTextBlockCreator
 * each time one is requested.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class HintEditTextBlockInfo extends AdjustableSizeBlockInfo<HintEditTextContent> {
    private static final long serialVersionUID = 5948737356622896918L;

    @Override
    public HintEditTextBlockCreator getBlockCreatorInner() {
        return new HintEditTextBlockCreator();
    }

}
