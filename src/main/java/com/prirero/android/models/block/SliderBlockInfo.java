/*
 * Describes slider blocks: lazy data is read as SliderBlockData and rendered by a new
 * SliderBlockCreator.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

public class SliderBlockInfo extends FixedSizeBlockInfo<SliderContent> {

    private static final long serialVersionUID = -1276296503298663602L;

    @Override
    public TypeReference<SliderBlockData> getLazyDataType() {
        // The anonymous subclass keeps the generic type available at runtime for Jackson.
        return new TypeReference<SliderBlockData>() {};
    }

    @Override
    public SliderBlockCreator getBlockCreatorInner() {
        return new SliderBlockCreator();
    }
}
