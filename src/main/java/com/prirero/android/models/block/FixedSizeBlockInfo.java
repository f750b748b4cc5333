package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.utils.JsonMapperProvider;

import java.util.List;

/**
 * Block whose data is either embedded under "data" or loaded lazily from its data source; both are
 * read with the block's lazy data type.
 */
public abstract class FixedSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private JsonNode data;

    private transient BlockData<C, List<Action>> embeddedBlockData;

    /**
     * Null when the JSON has no "data", so the creator loads the data lazily.
     */
    @Override
    public BlockData<C, List<Action>> getEmbeddedBlockData() {
        if (embeddedBlockData == null && data != null && !data.isNull()) {
            embeddedBlockData = JsonMapperProvider.getMapper().convertValue(data, getLazyDataType());
        }
        return embeddedBlockData;
    }
}
