package app.card.config

/**
 * A divider element's config: only its margin.
 */
class DividerConfig(margin: Insets) : InsetsHolder(margin)
