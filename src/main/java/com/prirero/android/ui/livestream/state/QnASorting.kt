/*
 * Ways to order the Q&A question list: by upvotes or by time.
 */
package com.prirero.android.ui.livestream.state

enum class QnASorting {
    Upvotes,
    TimeDescending,
    TimeAscending
}
