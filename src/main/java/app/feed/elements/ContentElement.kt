package app.feed.elements

/**
 * The elements a card block is built of (text, media text, image, divider, actions, carousel, tag).
 */
sealed class ContentElement : Element()
