/*
 * Value pairing link text and its start offset with an optional action.
 */
package feed.blocks

import com.prirero.android.models.AppScriptInfo

data class FeedLink(
    val text: String,
    val start: Int,
    val action: AppScriptInfo?
)
