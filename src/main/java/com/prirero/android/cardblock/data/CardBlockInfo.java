/*
 * Card block descriptor that Jackson fills from JSON. The "data" object becomes the embedded card
 * data, and each request for a creator returns a new CardBlockCreator.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.AdjustableSizeBlockInfo;

public class CardBlockInfo extends AdjustableSizeBlockInfo<CardBlockContent>  {

    private static final long serialVersionUID = -8726614685246506688L;

    @JsonProperty("data")
    private CardBlockData embeddedBlockData;

    @Override
    public CardBlockCreator getBlockCreatorInner() {
        return new CardBlockCreator();
    }

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
