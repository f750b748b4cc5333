/*
 * Binds an empty-state block with an optional image loaded from a URL and an optional title text,
 * and applies no extra theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jnj.prirero.events.R;

import app.image.ImageLoader;
import app.image.ImageLoadingListener;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {

    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();

        // Only a non-empty URL starts a load; if the load fails, the image view is hidden so it
        // takes up no space.
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            ImageLoader.loadImage(getBlockContent().getImageUrl(),
                    viewHolder.emptyStateImage, new ImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(Exception e) {
                            viewHolder.emptyStateImage.setVisibility(View.GONE);
                        }
                    });
        }

        // An empty or null title leaves the title view's current text unchanged.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setText(getBlockContent().getTitleText());
        }

        return this;
    }

    @Override
    public BlockCreator themeBlockView() {
        return this;
    }


    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup mainLayout) {
            super(mainLayout);
            emptyStateImage = (ImageView) mainLayout.findViewById(R.id.emptyStateImage);
        }

        /**
         * Reports emptyStateText as the title view id for this layout.
         */
        @Override
        public int getBlockTitleId() {
            return R.id.emptyStateText;
        }
    }
}
