/*
 * Fills and styles a list header block. setupBlockView shows the subtitle only when the content
 * has one. themeBlockView gives the title and subtitle the Foreground1 contrast color and gives
 * the block the Background4 background.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import app.i18n.ViewStyler;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

    public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {
        TextView subtitle;

        public ListHeaderBlockViewHolder(ViewGroup view) {
            super(view);
            this.subtitle = view.findViewById(R.id.listHeaderSubtitle);
        }

        /**
         * Supplies the id of this layout's title view.
         */
        @Override
        public int getBlockTitleId() {
            return R.id.listHeaderTitle;
        }
    }

    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();

        // Runs after the base setup; a null or empty subtitle hides the view with GONE, so it
        // takes no space.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle()) ) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
        }
        else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public ListHeaderBlockCreator themeBlockView() {
        super.themeBlockView();
        // These calls pass an empty node instead of the block directives and run after the base
        // theming, so they apply fixed contrast colors here.
        ViewStyler.applyTextStyle(null, viewHolder.subtitle, NullNode.instance, ContrastModeColor.Foreground1);
        ViewStyler.applyTextStyle(null, viewHolder.titleView, NullNode.instance, ContrastModeColor.Foreground1);
        ViewStyler.applyDefaultBackground(viewHolder.getBlockView(), NullNode.instance, ContrastModeColor.Background4);

        return this;
    }
}
