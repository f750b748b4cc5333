/*
 * Author details: optional avatar, titles and feed info, required initials flag and action; id
 * defaults to a random UUID.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

data class AuthorElement(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    val shouldShowUserInitials: Boolean,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : Element()
