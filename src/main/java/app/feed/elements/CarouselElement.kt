package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import app.card.config.CarouselConfig

/**
 * The carousel's cards (feed.blocks.CardBlock); a Sequence may be computed again on each iteration.
 */
data class CarouselElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: CarouselConfig,
    val data: Sequence<Any>
) : ContentElement()
