package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

/** A card block's content: its elements are in CardBlockData, so it adds nothing. */
public class CardBlockContent extends BlockContent {

    private static final long serialVersionUID = 1L;
}
