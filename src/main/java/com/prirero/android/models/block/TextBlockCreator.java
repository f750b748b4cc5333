/*
 * Renders text blocks. setupBlockView fills the subtitle, body and three images from TextContent.
 * themeBlockView applies directive styles and then trims text lines so they fit the block.
 * adjustViewHeight enlarges elevated cards that span more than one height unit. Clicks go through
 * the action wiring inherited from OldBlockCreator. Line trimming is posted to the block view, so
 * it reads sizes and line counts on a later UI-thread pass, not while theming runs.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.makeramen.roundedimageview.RoundedImageView;

import ef.aa_2;

import app.i18n.ViewStyler;

import app.image.ImageLoader;

import androidx.core.view.ViewCompat;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

    // Drops body, then subtitle, then title lines until the texts fit into the block height.
    private void setTextViewsLines() {

        // Deferred because line counts and the block height are only meaningful once the views
        // have been measured and laid out.
        viewHolder.getBlockView().post(() -> {
            float titleSize = viewHolder.titleView.getTextSize();
            float subtitleSize = viewHolder.subtitleView.getTextSize();
            float bodySize = viewHolder.bodyView.getTextSize();

            int titleLines = viewHolder.titleView.getLineCount();
            int subtitleLines = viewHolder.subtitleView.getLineCount();
            int bodyLines = viewHolder.bodyView.getLineCount();

            // Estimates the needed height as lines times text size in pixels; line spacing is not
            // counted.
            float textHeights = (titleLines * titleSize + subtitleLines * subtitleSize + bodyLines * bodySize);
            // Reserves 8 times the title's start padding, or 11.2 times for taller blocks.
            // Example: height 300 and padding 10 on a single block leaves 300 - 80 = 220.
            float viewHeight = viewHolder.getBlockView().getHeight() -
                    8
                    * (isSingleHeightBlock()? 1 : 1.4f)
                    * viewHolder.titleView.getPaddingStart();

            int countTitleLines = titleLines;
            int countSubTitleLines = subtitleLines;
            int countBodyLines = bodyLines;

            // Trims one line at a time, body first, then subtitle, then title, and never below one
            // line each; it stops once all are at one line even if the text still overflows.
            // Example: with 220 available, title 2×40 + subtitle 1×30 + body 6×20 = 230, so the
            // body drops to 5 lines and 210 fits.
            while (textHeights > viewHeight) {
                if (countBodyLines > 1) {
                    countBodyLines--;
                    textHeights -= bodySize;
                } else if (countSubTitleLines > 1) {
                    countSubTitleLines--;
                    textHeights -= subtitleSize;
                } else if (countTitleLines > 1) {
                    countTitleLines--;
                    textHeights -= titleSize;
                } else {
                    break;
                }
            }

            // Only views whose count changed get fixed line counts and end ellipsis; views that
            // already fit keep their current settings.
            if (titleLines != countTitleLines) {
                viewHolder.titleView.setLines(countTitleLines);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }

            if (subtitleLines != countSubTitleLines) {
                viewHolder.subtitleView.setLines(countSubTitleLines);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }

            if (bodyLines != countBodyLines) {
                viewHolder.bodyView.setLines(countBodyLines);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }

        });
    }

    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();

        // Applies only to elevated cards taller than a single unit.
        if (elevated) {
            if (getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
                // Add some padding for card elevation
                ViewGroup.MarginLayoutParams relParams = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getChildAt(0).getLayoutParams();
                int mMarginCardView = (int) (viewHolder.itemView.getContext().getResources().getDimension(R.dimen.cardview_margin));
                int mHeightCardView = getViewHeight().getHeightMultiplier();
                // Example: multiplier 2, margin 16 and height 100 give 200 + 1 × 16 = 216. The
                // margin is halved and doubled with integer division, so an odd margin such as 15
                // counts as 14.
                relParams.height *= mHeightCardView;
                relParams.height += (mHeightCardView - 1) * (2 * (mMarginCardView / 2));
            }
        }

        return this;
    }

    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();

        // An empty or null subtitle hides the view; otherwise it is shown with the text passed
        // through optionalRender. The body below follows the same rule.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }

        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        // The accessibility click delegate is attached only when the block has actions.
        if (getActions() != null) {
            ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // The title image is loaded only when its URI is present, and its visibility is left
        // unchanged here.
        if (getBlockContent().getTitleImageUri() != null) {
            String titleImage = optionalRender(getBlockContent().getTitleImageUri());
            ImageLoader.load(viewHolder.titleImageView, titleImage);
        }

        // The left image, and the right one below, are hidden both when the URI is null and when
        // it renders to an empty string.
        if (getBlockContent().getLeftImageUri() != null) {
            String leftImage = optionalRender(getBlockContent().getLeftImageUri());

            if (!TextUtils.isEmpty(leftImage)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(viewHolder.leftImageView, leftImage);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }

        if (getBlockContent().getRightImageUri() != null) {
            String rightImage = optionalRender(getBlockContent().getRightImageUri());

            if (!TextUtils.isEmpty(rightImage)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(viewHolder.rightImageView, rightImage);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        // Styles run before setTextViewsLines because they can change text sizes, which the line
        // fitting reads.
        super.themeBlockView();

        JsonNode blockDirectives = getBlockDirectives();

        ViewStyler.applyTextStyle(aa_2.a(7514), viewHolder.subtitleView, blockDirectives, null);
        ViewStyler.applyTextStyle("body", viewHolder.bodyView, blockDirectives, null);

        ViewStyler.applyImageStyle("title_image", viewHolder.titleImageView, blockDirectives);
        ViewStyler.applyImageStyle("left_image_view", viewHolder.leftImageView, blockDirectives);
        ViewStyler.applyImageStyle("right_image_view", viewHolder.rightImageView, blockDirectives);

        ViewStyler.applyBackgroundStyle("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);

        setTextViewsLines();

        return this;
    }

    /**
     * Looks up its extra child views inside the parent it is given, next to the views the base
     * holder provides.
     */
    public static class TextBlockViewHolder extends BlockViewHolder {

        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final RoundedImageView leftImageView;
        final RoundedImageView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        public TextBlockViewHolder(ViewGroup parent) {
            super(parent);

            subtitleView = (TextView) parent.findViewById(R.id.block_subtitle);
            bodyView = (TextView) parent.findViewById(R.id.block_body);
            titleImageView = (ImageView) parent.findViewById(R.id.block_title_image);
            leftImageView = (RoundedImageView) parent.findViewById(R.id.block_left_image);
            rightImageView = (RoundedImageView) parent.findViewById(R.id.block_right_image);
            colouredSideTagView = parent.findViewById(R.id.coloured_side_tag);
            textsLayout = (LinearLayout) parent.findViewById(R.id.llTexts);
        }
    }
}
