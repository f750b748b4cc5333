package com.prirero.android.ui.livestream.compose.composables

import com.prirero.android.ui.livestream.model.Question

/**
 * Maps a list index to a content type by applying contentType to the question at items[index].
 */
class QuestionListItemContentType(
    private val contentType: (Question) -> Any?,
    private val items: List<Question>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
