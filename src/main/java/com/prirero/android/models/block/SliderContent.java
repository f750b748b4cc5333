package com.prirero.android.models.block;

/**
 * Content of a slider block: its title; the slides come from the block's data source.
 */
public class SliderContent extends BlockContent {

    private static final long serialVersionUID = 1L;
}
