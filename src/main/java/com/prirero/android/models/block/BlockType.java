/*
 * Maps each kind of content block to its JSON type string, its plain and elevated layout
 * resources, a numeric view type and the view holder class that binds that layout. Lookups run in
 * both directions: fromTypeString resolves a block's type string, and fromViewType resolves the
 * number handed back by a list adapter. Both fall back to UNKNOWN when nothing matches.
 * createBlockViewHolder then inflates the chosen layout and builds the holder by reflection, so
 * every holder class listed here needs a public constructor taking a single ViewGroup.
 */
package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;

import java.lang.reflect.Constructor;

import app.meeting.ui.MeetingViewHolder;

import timber.log.Timber;

/**
 * Encapsulates all information related to a block: type, view, controller info.
 */
public enum BlockType {
    /**
     * Arguments in order are the type string, layout, elevated layout, view type, holder class,
     * and whether the block is elevated by default. View types 1 to 18 must stay distinct, because
     * fromViewType returns the first constant that matches.
     */
    TEXT(Constants.BLOCK_TEXT, R.layout.block_text, R.layout.block_text_elevated, 1,
            TextBlockCreator.TextBlockViewHolder.class, true),
    IMAGE(Constants.BLOCK_IMAGE, R.layout.block_image, R.layout.block_image_elevated, 2,
            ImageBlockCreator.ImageBlockViewHolder.class, true),
    /**
     * The banner reuses the slider's holder class and passes the same layout twice, so asking for
     * elevation inflates the same view.
     */
    BANNER_IMAGE(Constants.BLOCK_BANNER, R.layout.block_banner, R.layout.block_banner, 3,
            SliderBlockCreator.SliderBlockViewHolder.class, false),
    LIST(Constants.BLOCK_LIST, R.layout.block_list, R.layout.block_list_elevated, 4,
            ListBlockCreator.ListBlockViewHolder.class, true),
    LIST_ROW(Constants.BLOCK_LIST_ROW, R.layout.block_list_row, R.layout.block_list_row_elevated, 5,
            ListRowBlockCreator.ListRowBlockViewHolder.class, false),
    SLIDER(Constants.BLOCK_SLIDER, R.layout.block_slider, R.layout.block_slider_elevated, 6,
            SliderBlockCreator.SliderBlockViewHolder.class, true),
    FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, R.layout.block_feed_topic, R.layout.block_feed_topic_elevated, 7,
            TopicBlockCreator.FeedTopicViewHolder.class, true),
    FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, R.layout.block_feed_comment, R.layout.block_feed_comment_elevated, 8,
            CommentBlockCreator.FeedCommentViewHolder.class, true),
    EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, R.layout.block_hint_edit_text, R.layout.block_hint_edit_text_elevated, 9,
            HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
    TOGGLE(Constants.BLOCK_TOGGLE, R.layout.block_toggle, R.layout.block_toggle_elevated, 10,
            ToggleBlockCreator.ToggleViewHolder.class, false),
    ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, R.layout.block_attachment, R.layout.block_attachment_elevated, 11,
            AttachmentBlockCreator.AttachmentViewHolder.class, true),
    FEED_INLINE(Constants.BLOCK_FEED_INLINE, R.layout.block_feed_inline, R.layout.block_feed_inline, 12,
            InlineBlockCreator.InlineBlockViewHolder.class, false),
    EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, R.layout.block_empty_state, R.layout.block_empty_state, 13,
            EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
    LIST_HEADER(Constants.BLOCK_LIST_HEADER, R.layout.block_list_header, R.layout.block_list_header, 14,
            ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
    SEPARATOR(Constants.BLOCK_SEPARATOR, R.layout.block_separator, R.layout.block_separator, 15,
            SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
    CARD(Constants.BLOCK_CARD, R.layout.block_card, R.layout.block_card_elevated, 16,
            CardBlockCreator.CardBlockViewHolder.class, false),
    MEETING(Constants.BLOCK_MEETING, R.layout.block_meeting, R.layout.block_meeting, 17,
            MeetingViewHolder.class, false),
    SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, R.layout.block_select, R.layout.block_select, 18,
            SelectBlockCreator.SelectBlockViewHolder.class, false),

    /**
     * UNKNOWN is the fallback for both lookups and renders as a plain text block. It shares view
     * type 0 with CONFIG; since UNKNOWN is declared first, fromViewType(0) returns UNKNOWN and
     * never CONFIG.
     */
    UNKNOWN("", R.layout.block_text, R.layout.block_text_elevated, 0,
            TextBlockCreator.TextBlockViewHolder.class, false),
    /**
     * Because of that shared view type, CONFIG can be reached only through fromTypeString.
     */
    CONFIG(Constants.BLOCK_LIST_CONFIG, R.layout.block_text, R.layout.block_text_elevated, 0,
            TextBlockCreator.TextBlockViewHolder.class, false),;

    public static final String ELEVATION_THEME_KEY = "card";
    public static final int ELEVATION_MAGIC_NUMBER = 1000;

    /**
     * Type strings as they appear in block JSON; fromTypeString compares against them with exact,
     * case-sensitive equality. The feed inline type is matched by the string block_feed_reply, not
     * by a string built from its constant name.
     */
    public static class Constants {
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_LIST_CONFIG = "block-list-config";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        static final String BLOCK_FEED_INLINE = "block_feed_reply";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_MEETING = "block_meeting";
    }

    private final String typeString;
    private final int blockLayout;
    private final int elevatedBlockLayout;
    /**
     * Numeric id returned by getViewType and mapped back by fromViewType; the value 0 is shared by
     * the two fallback constants.
     */
    private final int viewType;
    private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
    /**
     * Whether the block should be elevated when nothing else decides; createBlockViewHolder takes
     * elevation as an argument and does not read this field.
     */
    private final boolean defaultElevation;

    BlockType(String typeString, int layout, int elevatedBlockLayout, int viewType,
              Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = typeString;
        this.blockLayout = layout;
        this.elevatedBlockLayout = elevatedBlockLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Linear scan in declaration order with exact string equality. Any string with no match,
     * including null, yields UNKNOWN instead of an exception; for example,
     * fromTypeString("block_feed_reply") returns FEED_INLINE.
     */
    public static BlockType fromTypeString(String typeStr) {
        for (BlockType type : values()) {
            if (type.typeString.equals(typeStr)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Linear scan over the numeric view types; an unmatched number such as 99 yields UNKNOWN.
     */
    public static BlockType fromViewType(int viewType) {
        for (BlockType type : values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Use reflection to create the ViewHolder that corresponds to this BlockType.
     *
     * @param parent the ViewGroup into which this new View will be added after it is bound to an adapter position
     * @return a new ViewHolder that holds a View of the given view type, or null if it could not be created
     */
    public BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevation) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false, so parent only supplies the context and layout
        // parameters and adding the view is left to the caller. The cast to ViewGroup sits outside
        // the try, so a layout whose root is not a ViewGroup throws instead of returning null.
        ViewGroup view = (ViewGroup) inflater.inflate(elevation ? elevatedBlockLayout : blockLayout, parent, false);
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // ViewGroup; a holder without one, or a constructor that throws, ends up in the catch.
            Constructor<? extends BlockCreator.BlockViewHolder> c = viewHolderClass.getConstructor(ViewGroup.class);
            return c.newInstance(view);
        } catch (Exception e) {
            // Failures are logged and turned into a null return, so callers must handle a missing
            // holder.
            Timber.e(e);
            return null;
        }
    }

    public String getTypeString() {
        return typeString;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDefaultElevation() {
        return defaultElevation;
    }

}
