/*
 * Declares the block info for attachment blocks: it hands out a new AttachmentBlockCreator on each
 * request and reads its input key from the string table.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;

import text.StringTable;

public class AttachmentBlockInfo extends AdjustableSizeBlockInfo<AttachmentContent> {
    private static final long serialVersionUID = -7365864470657812281L;

    @Override
    public AttachmentBlockCreator getBlockCreatorInner() {
        return new AttachmentBlockCreator();
    }

    @Override
    public String getBlockInputKey() {
        return StringTable.get(2440);
    }

}
