/*
 * Fixed-size block info for list rows, whose lazy data parses as
 * SingleActionBlockData<ListRowBlockContent> and whose factory returns a new ListRowBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class ListRowBlockInfo extends FixedSizeBlockInfo<ListRowBlockContent> {

    private static final long serialVersionUID = 3772608673410311392L;

    @Override
    public TypeReference<SingleActionBlockData<ListRowBlockContent>> getLazyDataType() {
        return new TypeReference<SingleActionBlockData<ListRowBlockContent>>() {
        };
    }

    @Override
    public BlockInfo.UiInfo getUiInfo() {
        // Never returns null: when the base has no UI info, a fresh default UiInfo is created on
        // each call and is not stored.
        BlockInfo.UiInfo uiInfo = super.getUiInfo();
        return uiInfo == null ? new BlockInfo.UiInfo() : uiInfo;
    }

    @Override
    public ListRowBlockCreator getBlockCreatorInner() {
        return new ListRowBlockCreator();
    }
}
