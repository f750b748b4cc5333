/*
 * A slider block, registered as "block_banner", whose creator is a BannerBlockCreator that resizes
 * banner-height views.
 */
package com.prirero.android.models.block;

public class BannerBlockInfo extends SliderBlockInfo {

    private static final long serialVersionUID = -3513931311322026091L;

    @Override
    public SliderBlockCreator getBlockCreatorInner() {
        return new BannerBlockCreator();
    }
}
