package com.prirero.android.ui.livestream.compose.composables

/**
 * Returns null for every item, giving all items one shared content type.
 */
object QuestionListNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
