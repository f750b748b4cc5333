package com.prirero.android.homefeed.composables

import feed.blocks.CardBlock

/**
 * Content type lookup for the card carousel; no card has a content type.
 */
class CardCarouselItemAccessor(val items: List<CardBlock>) : (Int) -> Any? {
    /**
     * Indexing first makes an out-of-range position throw instead of returning null.
     */
    override fun invoke(position: Int): Any? {
        items[position]
        return null
    }
}
