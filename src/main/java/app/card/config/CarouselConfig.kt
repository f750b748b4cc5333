/*
 * Carries a carousel's margin, which is passed up to InsetsHolder, and its childWeight.
 */
package app.card.config

data class CarouselConfig(val margin: Insets, val childWeight: Double) : InsetsHolder(margin)
