/*
 * Lazily loaded data for list blocks, adding optional right button actions and a data source read
 * from the JSON keys right_button_actions and ds.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

public class ListBlockData extends SingleActionBlockData<ListContent> {

    private static final long serialVersionUID = -6686240871961276775L;

    List<String> rightButtonActions;
    DataSource dataSource;

    public List<String> getRightButtonActions() {
        return rightButtonActions;
    }

    /**
     * Builds a loader from the data source and the content's title text; returns null when no ds
     * key was present.
     */
    public SourceLoader getSourceLoader() {
        return (dataSource != null) ? SourceLoader.forDataSource(dataSource, content.getTitleText()) : null;
    }

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @JsonProperty("right_button_actions")
    public void setRightButtonActions(List<String> rightButtonActions) {
        this.rightButtonActions = rightButtonActions;
    }
}
