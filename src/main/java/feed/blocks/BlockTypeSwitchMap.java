/*
 * Maps each BlockType ordinal to a fixed case label from 1 to 20, so switch statements can branch
 * on a small dense int that does not depend on enum declaration order. The table is filled once in
 * the static initializer and then published through the public field.
 */
package feed.blocks;

import com.prirero.android.models.block.BlockType;

public abstract class BlockTypeSwitchMap {
    public static final int[] $SwitchMap$com$prirero$android$models$block$BlockType;

    static {
        // Sized by values().length so every ordinal has a slot; any constant not assigned below
        // reads 0, which matches no case label.
        int[] ordinals = new int[BlockType.values().length];
        try {
            // For example, if FEED_COMMENT's ordinal were 5, slot 5 would hold 1 and a switch over
            // this table would take case 1. Each try catches NoSuchFieldError, so one absent
            // constant leaves its slot at 0 without stopping the rest.
            ordinals[BlockType.FEED_COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.FEED_TOPIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.FEED_INLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.EMPTY_STATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.LIST_HEADER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.SEPARATOR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.LIST_ROW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.BANNER_IMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.LIST.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.SLIDER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.EDIT_TEXT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.TOGGLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.ATTACHMENT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.MEETING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.SELECT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN is an ordinary entry with label 19, not a fallback; unmapped ordinals still
            // yield 0.
            ordinals[BlockType.UNKNOWN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlockType.CONFIG.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prirero$android$models$block$BlockType = ordinals;
    }
}
