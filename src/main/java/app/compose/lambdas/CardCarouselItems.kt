/*
 * Fills a lazy carousel with items. When invoked with a lazy-list scope, it first reads the item
 * sequence into a list, which needs a finite sequence. It then registers one item per element,
 * with no keys. Generated helper lambdas supply the content type and the content, and they receive
 * the list, the sequence, the per-item callback, the offset and the carousel state.
 */
package app.compose.lambdas

import androidx.compose.foundation.lazy.c_2
import androidx.compose.foundation.lazy.e_2
import androidx.compose.runtime.internal.a_2
import carousel.CardCarouselState
import com.prirero.android.homefeed.composables.`CardComposablesKt$CardCarousel$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`
import com.prirero.android.homefeed.composables.`CardComposablesKt$CardCarousel$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`
import lambdas.ComposableLambdas
import kotlin.sequences.Sequence
import kotlin.sequences.toList

class CardCarouselItems(
    @JvmField val items: Sequence<Any?>,
    @JvmField val itemContent: Function2<Any?, Any?, Any?>,
    @JvmField val offset: Float,
    @JvmField val scrollState: CardCarouselState
) : Function1<e_2, Unit> {

    override fun invoke(scope: e_2) {
        val itemList = items.toList()
        // count is the number of elements read from the sequence, so an empty sequence gives 0.
        val count = itemList.size
        val contentType = `CardComposablesKt$CardCarousel$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`(itemList)
        val content = `CardComposablesKt$CardCarousel$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`(
            itemList,
            items,
            itemContent,
            offset,
            scrollState
        )
        ComposableLambdas.INSTANCE
        val itemLambda = a_2(true, -1091073711, content)
        // One indexed item per element, without keys
        (scope as c_2).o(count, null, contentType, itemLambda)
    }

}
