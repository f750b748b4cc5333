/*
 * For blocks with banner height, sets the block view's height so that the template image's aspect
 * ratio holds at the parent's current width. It then tags the view and hands the rest of setup to
 * the slider creator.
 */
package com.prirero.android.models.block;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.jnj.prirero.events.R;

public class BannerBlockCreator extends SliderBlockCreator {

    @Override
    public SliderBlockCreator setupBlockView() {
        BlockInfo.UiInfo uiInfo = getUiInfo();

        // Other heights skip resizing and go straight to the slider setup.
        if (uiInfo.getHeight() == BlockInfo.UiInfo.Height.BANNER) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getLayoutParams();
            Resources res = viewHolder.getBlockView().getContext().getResources();
            int width = (int) res.getDimension(R.dimen.banner_template_image_width);
            int height = (int) res.getDimension(R.dimen.banner_template_image_height);
            View parent = (View) viewHolder.getBlockView().getParent();
            int parentWidth = parent.getWidth();
            // The multiply runs before the divide to keep integer precision. With dimensions of
            // 360 by 120 and a parent 1080 wide, the new height is 360. A parent not yet laid out
            // reports width 0, which gives height 0.
            int newHeight = parentWidth * height / width;
            lp.height = newHeight;

            // The tag is taken from a string resource, so other code can identify the view by
            // comparing tags.
            viewHolder.getBlockView().setTag(res.getString(R.string.banner_block_sticky_string));
        }

        return super.setupBlockView();
    }

}
