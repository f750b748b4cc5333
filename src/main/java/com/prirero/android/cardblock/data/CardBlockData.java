package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.List;

/** A card block's data: its elements, the tap action and the block theme read as a card theme. */
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("elements")
    private transient List<CardElementImpl> elements;

    @JsonProperty("action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    /** Null when the block has no theme. */
    public CardBlockTheme getCardBlockTheme() {
        return getBlockTheme() == null ? null : new ObjectMapper().convertValue(getBlockTheme(), CardBlockTheme.class);
    }
}
