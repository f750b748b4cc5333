package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * One action of a block: the app script run when the block is clicked.
 */
public class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("params")
    public AppScriptInfo params;

    @Override
    public boolean equals(Object o) {
        return o instanceof Action && Objects.equals(params, ((Action) o).params);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(params);
    }
}
