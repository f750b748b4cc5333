/*
 * Fixed-size block info for list blocks. Lazy data parses as ListBlockData so the data source and
 * right button actions are kept, and the factory returns a new ListBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class ListBlockInfo extends FixedSizeBlockInfo<ListContent> {

    private static final long serialVersionUID = -1276296503298663602L;

    @Override
    public TypeReference<ListBlockData> getLazyDataType() {
        return new TypeReference<ListBlockData>() {
        };
    }

    @Override
    public ListBlockCreator getBlockCreatorInner() {
        return new ListBlockCreator();
    }
}
