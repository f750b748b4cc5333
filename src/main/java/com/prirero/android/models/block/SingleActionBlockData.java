package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Block data whose actions are one flat list, all run on a click of the block.
 */
public class SingleActionBlockData<C extends BlockContent> extends BlockData<C, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("actions")
    private List<Action> actions;

    @Override
    public List<Action> getActions() {
        return actions;
    }
}
