/*
 * Adapts one Function1 to four fragment callbacks chosen by kind, casting the untyped input to
 * what each callback expects.
 */
package com.prirero.android.fragments.conversation

class ConversationResultHandler(private val fragment: ConversationNavFragment, private val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when(kind) {
        0 -> {
            // Kind 0 shows the posts, then hides the progress bar; a null list throws at !!.
            fragment.displayPosts((it as List<Nothing>?)!!)

            fragment.navView.hideProgressBar()
        }
        1 -> ConversationNavFragment.onSendFailedCallback(fragment, it as Throwable?)
        2 -> ConversationNavFragment.onDispatchedMessagesCallback(fragment, it as Map<String, String>?)
        else -> ConversationNavFragment.onIncomingMessageCallback(fragment, it as Map<String, String>?)
    }
}
