/*
 * Binds one list row. setupBlockView writes the subtitle and starts loading the right-hand image.
 * themeBlockView styles the subtitle, right image and coloured side tag from the block directives,
 * then adjusts the layout. Theming reads the subtitle text that setupBlockView wrote, so setup
 * must run first for the empty-subtitle check to see current content.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;

import text.StringTable;

import app.i18n.ViewStyler;

import app.image.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {

    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));

        String rightImageUri = optionalRender(getBlockContent().getRightImageUri());
        // Unlike the image block, the load is requested even when the URI is null or empty.
        ImageLoader.loadImage(viewHolder.rightImageView, rightImageUri);

        return this;
    }

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode blockDirectives = getBlockDirectives();

        TextView subtitleView = viewHolder.subtitleView;

        // The subtitle style key comes from the string table, while the image and side tag use
        // literal keys.
        ViewStyler.applyTextStyle(StringTable.get(2632), subtitleView, blockDirectives, null);

        ViewStyler.applyImageStyle("right_image_view", viewHolder.rightImageView, blockDirectives);

        ViewStyler.applyBackgroundStyle("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);

        // An empty subtitle is set to GONE so it takes no space in the row.
        if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        // The title is centered vertically whether or not the subtitle is shown.
        viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        return this;
    }

    public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final ImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(ViewGroup mainLayout) {
            super(mainLayout);

            subtitleView = (TextView) mainLayout.findViewById(R.id.block_subtitle);
            rightImageView = (ImageView) mainLayout.findViewById(R.id.block_right_image);
            colouredSideTagView = mainLayout.findViewById(R.id.coloured_side_tag);

        }
    }
}
