/*
 * Fixed-size block info for image blocks: lazily loaded data is parsed as
 * SingleActionBlockData<ImageContent>, and each call to the factory yields a new
 * ImageBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class ImageBlockInfo extends FixedSizeBlockInfo<ImageContent> {

    private static final long serialVersionUID = -6310491407465350464L;

    @Override
    public TypeReference<SingleActionBlockData<ImageContent>> getLazyDataType() {
        return new TypeReference<SingleActionBlockData<ImageContent>>() {
        };
    }

    @Override
    public ImageBlockCreator getBlockCreatorInner() {
        return new ImageBlockCreator();
    }
}
