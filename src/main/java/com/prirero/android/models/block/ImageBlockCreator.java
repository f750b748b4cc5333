/*
 * Binds a single-image block: setupBlockView fills in the image and its accessibility description
 * from the block content, and themeBlockView styles the rounded image view from the block's
 * directives.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import text.StringTable;

import app.i18n.ViewStyler;

import app.image.ImageLoader;

/**
 * A class that generates a single image block view
 */
public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();

        // Both values pass through optionalRender before use, and the description is set even when
        // the image URI turns out empty.
        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        String imageUri = optionalRender(getBlockContent().getImageUri());

        // A null or empty URI skips the load entirely.
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.loadImage(viewHolder.imageView, imageUri);
        }
        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode blockDirectives = getBlockDirectives();

        RoundedImageView imageView = viewHolder.imageView;

        // Image styling comes from the block directives under a key read from the string table.
        ViewStyler.applyImageStyle(StringTable.get(879), imageView, blockDirectives);

        return this;
    }

    public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {
        final RoundedImageView imageView;

        public ImageBlockViewHolder(ViewGroup mainLayout) {
            super(mainLayout);

            imageView = (RoundedImageView) mainLayout.findViewById(R.id.block_image);
        }
    }
}
