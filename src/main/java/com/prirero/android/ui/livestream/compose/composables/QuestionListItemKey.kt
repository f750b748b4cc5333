package com.prirero.android.ui.livestream.compose.composables

import com.prirero.android.ui.livestream.model.Question

/**
 * Turns a list index into the key of the question there by applying key to items[index].
 */
class QuestionListItemKey(
    private val key: (Question) -> Any,
    private val items: List<Question>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
