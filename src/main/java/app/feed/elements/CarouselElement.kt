package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import app.card.config.CarouselConfig

/**
 * Carousel entries may be null; a Sequence may be computed again on each iteration.
 */
data class CarouselElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: CarouselConfig,
    val data: Sequence<Element?>
) : ContentElement()
