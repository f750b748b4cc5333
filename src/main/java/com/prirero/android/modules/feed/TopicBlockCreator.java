/*
 * Builds and themes the view for a topic block in the feed. setupBlockView fills the holder's
 * views from the block content and its embedded action data, then attaches the contextual menu
 * listener. themeBlockView colors the block from its JSON theme, or from the contrast palette when
 * contrast mode is on. The theme helpers share one rule: a color key counts only when present and
 * non-empty, otherwise a default string is used. Both builders call the superclass first and
 * return this so calls can be chained.
 */
package com.prirero.android.modules.feed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;

import text.StringTable;

import app.services.AppContainer;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

    //region Constants
    static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
    static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
    static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";
    static final String DEFAULT_WHITE_BACKGROUND_COLOR = "#FFFFFF";
    static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "#00000000";

    //endregion
    protected ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();

    private void showActionsMenu(final MultipleActionBlockData objectData, View v) {
        showContextualMenu(v, objectData.getActions().getFeedContextualMenu());
    }

    public TopicBlockCreator() {
        super();
    }

    /**
     * Static entry point used by the click listener in initListeners; it only forwards to the
     * private showActionsMenu with the given data's feed contextual menu and the clicked view.
     */
    public static void onContextualMenuClicked(TopicBlockCreator instance, final MultipleActionBlockData objectData, final View v) {
        instance.showActionsMenu(objectData,v);
    }

    @Override
    public TopicBlockCreator setupBlockView() {
        super.setupBlockView();

        // A null or empty title hides the title view altogether; otherwise it is shown and filled
        // by setupPaxNameAndFeedChannel.
        if (TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            setupPaxNameAndFeedChannel(viewHolder.titleView);
        }

        viewHolder.tvTime.setVisibility(!TextUtils.isEmpty(getBlockContent().getTime()) ? View.VISIBLE : View.GONE);
        viewHolder.tvTime.setText(getBlockContent().getTime());

        viewHolder.btnExpand.setText(AppContainer.userSessionServiceProvider().getString("feed.text_expand"));
        updateImageViewLayoutParamsWhenImageContent();

        setupVideoView();

        placeText(getBlockContent().getDescription(), viewHolder.tvDescription, viewHolder.btnExpand, viewHolder.llAttachments, getBlockContent().isShowFullText());

        ContentHelper.bindImage(getBlockContent().getImageUrl(),
                viewHolder.imageLayout,
                viewHolder.imageView,
                getBlockContent().isVideoContent(),
                viewHolder.videoUrlWithPath,
                viewHolder.videoId,
                getBlockContent().getImageAspectRatio());

        addAttachments(viewHolder.llAttachments, getBlockContent().getAttachments());

        // Assumes the block info is a TopicBlockInfo, so any other type throws ClassCastException
        // here. The same data drives the contextual menu, footer, moderator toolbar and click
        // listener below.
        MultipleActionBlockData<TopicContent> data = ((TopicBlockInfo) getBlockInfo()).getEmbeddedBlockData();

        setupContextualMenu(viewHolder.contextualMenuIcon, data.getActions().getFeedContextualMenu());

        setupSupplementaryImage(viewHolder.supplementaryImage);

        setupFooter(data, viewHolder.llFooterBlock);

        setupModeratorToolbar(viewHolder.moderatorFooter, data.getActions().getModeratorActions());

        // Padding and listeners come last; the menu listener captures data, so a click acts on the
        // data from this bind.
        this.applyBottomPadding();
        initListeners(data);
        return this;
    }


    @Override
    public TopicBlockCreator themeBlockView() {
        super.themeBlockView();
        viewHolder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        applyBackgroundColor();
        applyTextColor();
        applyActionIconTintColor();
        applySupplementaryTintColor();
        return this;
    }

    public void initListeners(final MultipleActionBlockData data) {
        viewHolder.contextualMenuIcon.setOnClickListener(v -> onContextualMenuClicked(TopicBlockCreator.this, data, v));

    }

    public void applyBackgroundColor() {
        // Contrast mode takes priority over the block theme and uses the contrast palette with
        // white as its fallback. Otherwise the theme value for the string table key is parsed,
        // with white as the default.
        if (contrastModeHelper.isContrastModeEnabled()) {
            this.viewHolder.mainLayout.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE));
        } else {
            String defaultColor = DEFAULT_WHITE_BACKGROUND_COLOR;
            String colorString = this.getThemeColorOrDefault(StringTable.get(7664), defaultColor);
            this.viewHolder.mainLayout.setBackgroundColor(parseColor(colorString, defaultColor));
        }
    }

    @Override
    public boolean hasTextColor() {
        // Unlike hasThemeColor, this checks only that the key exists, so an empty text color value
        // still counts as set.
        return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
    }

    public void applySupplementaryTintColor() {
        // The supplementary image is tinted with the same color as the topic text, so the two stay
        // matched.
        int textColor = getTextTopicColor();
        this.viewHolder.supplementaryImage.setColorFilter(textColor);
    }

    public void applyTextColor() {
        int textColor = getTextTopicColor();
        this.applyColorToAllTextViewInTheMainContainer(this.viewHolder.mainLayout, textColor);
    }

    public void applyActionIconTintColor() {
        applyColorToAllImageViewInTheContainer(this.viewHolder.mLeftActions);
        applyColorToAllImageViewInTheContainer(this.viewHolder.mRightActions);
        applyColorToAllImageViewInTheContainer(this.viewHolder.llFooterBlock);
    }

    /**
     * Walks the container depth-first and sets every TextView it reaches to the color. Nested
     * groups are entered except those with the inner blocks, attachments and moderator footer ids,
     * so text inside them keeps its own color. Groups with no children are skipped.
     */
    public void applyColorToAllTextViewInTheMainContainer(ViewGroup container, int color) {
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = container.getChildAt(index);
            // loop all children views
            if (view instanceof ViewGroup && view.getId() != R.id.llInnerBlocks
                && view.getId() != R.id.llAttachments && view.getId() != R.id.llModeratorFooter) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup.getChildCount() > 0) {
                    applyColorToAllTextViewInTheMainContainer(viewGroup, color);
                }
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextColor(ColorStateList.valueOf(color));
            }
        }
    }

    public void applyColorToAllImageViewInTheContainer(ViewGroup container) {

        // Without a non-empty icon color in the theme nothing is tinted, and icons keep their own
        // colors. The check repeats at every recursion level.
        if (!hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) {
            return;
        }
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = container.getChildAt(index);
            // For viewGroups call recursively
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                applyColorToAllImageViewInTheContainer(viewGroup);
            }
            if (view instanceof ImageView) {
                ImageView iv = (ImageView) view;
                String defaultColor = DEFAULT_TRANSPARENT_BACKGROUND_COLOR;
                String colorString = this.getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, defaultColor);
                // Past the guard the theme color is present, so the transparent default is only
                // passed to parseColor as its fallback.
                Integer color = parseColor(colorString, defaultColor);
                iv.setColorFilter(color);
            }
        }

    }

    /**
     * Retrieve the color and default it if needed.
     *
     * @param colorKey     the key for the color to retrieve
     * @param defaultColor default color if none are set
     * @return retrieved color or default one
     */
    public String getThemeColorOrDefault(String colorKey, String defaultColor) {
        // Example: a theme entry of "#112233" is returned as is, while a missing or empty entry
        // returns defaultColor.
        return hasThemeColor(colorKey) ? getBlockData().getBlockTheme().get(colorKey).asText() : defaultColor;
    }

    /**
     * Return true if a non-empty color is provided in the block theme for the given key
     *
     * @param colorKey the key for the color to check
     * @return true if a color was set
     */
    public boolean hasThemeColor(String colorKey) {
        return getBlockData().getBlockTheme().has(colorKey) && !getBlockData().getBlockTheme().get(colorKey).asText().isEmpty();
    }

    public void updateImageViewLayoutParamsWhenImageContent() {
        // Only image content gets these params. They give full width and a height that wraps the
        // content, adjustViewBounds makes the height follow the image's aspect ratio, and
        // CENTER_INSIDE keeps the image uncropped. Video blocks keep their existing layout.
        if (!getBlockContent().isVideoContent()) {
            viewHolder.playerVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.imageView.setAdjustViewBounds(true);
        }
    }

    /**
     * Extends the feed holder with the topic block's time, description, expand button and
     * contextual menu icon, each looked up once when the holder is built.
     */
    public static class FeedTopicViewHolder extends TopLevelFeedBlockCreator.FeedViewHolder {
        final TextView tvTime;
        final TextView tvDescription;
        final TextView btnExpand;
        final ImageView contextualMenuIcon;


        public FeedTopicViewHolder(ViewGroup container) {
            super(container);
            tvTime = (TextView) container.findViewById(R.id.tvTime);
            tvDescription = (TextView) container.findViewById(R.id.tvDescription);
            btnExpand = (TextView) container.findViewById(R.id.btnExpand);
            contextualMenuIcon = container.findViewById(R.id.ivContextualMenu);

        }

        @Override
        public int getBlockTitleId() {
            // Tells the parent holder which view id holds the block title.
            return R.id.tvTitle;
        }
    }
}
