/*
 * Describes text blocks: lazy data is read as SingleActionBlockData holding TextContent, and each
 * call builds a new TextBlockCreator to render it.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class TextBlockInfo extends FixedSizeBlockInfo<TextContent> {

    private static final long serialVersionUID = 2123122889439440859L;

    @Override
    public TypeReference<SingleActionBlockData<TextContent>> getLazyDataType() {
        return new TypeReference<SingleActionBlockData<TextContent>>() {};
    }

    @Override
    public TextBlockCreator getBlockCreatorInner() {
        return new TextBlockCreator();
    }
}
