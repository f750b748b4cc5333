/*
 * Slider block payload read from JSON, where "ds" sets the data source and "config" sets the
 * slider configuration. getSourceLoader turns the data source into a SourceLoader whenever asked.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import ef.aa_2;

public class SliderBlockData extends SingleActionBlockData<SliderContent> {

    private static final long serialVersionUID = -6686240871961276775L;

    DataSource dataSource;
    SliderConfig sliderConfig;

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }

    public SourceLoader getSourceLoader() {
        // Builds a new loader on every call; returns null when no "ds" value was set.
        return dataSource != null ? SourceLoader.forDataSource(dataSource, aa_2.a(6601)) : null;
    }

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @JsonProperty("config")
    public void setSliderConfig(SliderConfig sliderConfig) {
        this.sliderConfig = sliderConfig;
    }
}
