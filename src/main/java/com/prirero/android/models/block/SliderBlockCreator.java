package com.prirero.android.models.block;

import android.view.ViewGroup;

/**
 * Creates a slider block view: its title, and its actions run on a click of the block.
 */
public class SliderBlockCreator extends OldBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder> {

    @Override
    public SliderBlockCreator setupBlockView() {
        super.setupBlockView();
        return this;
    }

    public static class SliderBlockViewHolder extends BlockCreator.BlockViewHolder {

        public SliderBlockViewHolder(ViewGroup mainLayout) {
            super(mainLayout);
        }
    }
}
