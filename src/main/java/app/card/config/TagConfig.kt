package app.card.config

/**
 * A tag element's config: only its margin.
 */
class TagConfig(margin: Insets) : InsetsHolder(margin)
