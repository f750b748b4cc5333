/*
 * Builds the accessibility semantics of a feed comment in two steps: a single content description
 * joined from the constructor's title, author, body and items, then a list of custom actions set
 * on the same receiver. The actions come from feedItem.elements, not the constructor fields,
 * taking the first author, message, supplementary and contextual menu and every attachment and
 * footer. Their order is fixed: author, open feed, supplementary, attachments, links found in the
 * message text, media, footers, contextual menu entries, message links.
 */
package app.compose.lambdas

import android.view.View
import b3.UriHandler
import app.ui.compose2.ContextualActionCallback
import coil.compose.AsyncImagePainter
import com.prirero.android.helpers.findPrireRoActivity
import app.services.AppContainer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import app.livestream.SingletonHolder
import app.feed.LinkInfo
import app.feed.elements.AttachmentElement
import app.feed.elements.AuthorElement
import app.feed.elements.ContextualMenuElement
import app.feed.elements.FooterActionElement
import app.feed.elements.Message2
import app.feed.elements.Supplementary
import feed.blocks.CommentBlock

/**
 * Fills the semantics of a feed comment: one combined content description and the
 * custom accessibility actions for the elements of the comment.
 */
class CommentSemanticsBlock(val title: Supplementary?, val author: AuthorElement?, val body: Message2?,
                                     val items: Sequence<Any>, val feedItem: CommentBlock,
                                     val navigator: UriHandler, val view: View, val imageLoader: AsyncImagePainter,
                                     val onAction: (Any?, Any?) -> Any?):
    Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {

        val q = p1
        val imageLoader = imageLoader

            // A present title gets a trailing newline; a null title or text adds nothing.
            val titleText = this.title?.supplementaryText?.let { "$it\n" }.orEmpty()
            // Example: title T, preposition P, feed F, subtitle S gives "T P F\nS\n"; an empty
            // preposition or feed name is dropped, but an empty subtitle still adds a newline.
            val authorText = buildString {
                append(author?.authorTitle.orEmpty())
                append(author?.feedInfo?.feedPreposition?.takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty())
                append(author?.feedInfo?.feedName?.takeIf { it.isNotEmpty() }?.let { " $it\n" }.orEmpty())
                append(author?.authorSubtitle?.let { "$it\n" }.orEmpty())
            }
            // Always ends in a newline, so an empty items sequence contributes just "\n".
            val itemsText = items.map(FeedElementFunction(9)).joinToString(separator = "\n") + "\n"
            // Parts are joined without separators, so the body follows the author text directly; a
            // null body or message adds nothing.
            androidx.compose.ui.semantics.e_2.g(q, titleText + authorText + (body?.message ?: "") + itemsText)
            val feedItemValue = feedItem.elements
            // Shadows the constructor's author, so the actions below may describe different
            // elements than the content description.
            val author =
                feedItemValue.filterIsInstance<AuthorElement>().firstOrNull()
            val message =
                feedItemValue.filterIsInstance<Message2>().firstOrNull()
            val attachments =
                feedItemValue.filterIsInstance<AttachmentElement>()
            val footers =
                feedItemValue.filterIsInstance<FooterActionElement>()
            val supplementary =
                feedItemValue.filterIsInstance<Supplementary>().firstOrNull()
            val contextualMenu =
                feedItemValue.filterIsInstance<ContextualMenuElement>().firstOrNull()

            val semanticsActions = mutableListOf<g3.SemanticsAction>()

            val onAction = onAction

            author?.let {
                semanticsActions.add(
                    g3.SemanticsAction(
                        AppContainer.translator().translate("feed.accessibility.author") + " " + it.authorTitle,
                        ElementClickAction(onAction, it, 2)
                    )
                )
            }

            // Added whenever feedName is non-null, even when empty, unlike the description, which
            // skips an empty name.
            author?.let {
                it.feedInfo?.let { feed ->
                    feed.feedName?.let { name ->
                        semanticsActions.add(
                            g3.SemanticsAction(
                                AppContainer.translator().translate("feed.accessibility.open_feed") + " " + name,
                                com.pspdfkit.document.image.b_2(18, onAction, feedItem)
                            )
                        )
                    }
                }
            }

            supplementary?.let {
                semanticsActions.add(
                    g3.SemanticsAction(
                        AppContainer.translator().translate("accessibility.open_hint") + " " + it.supplementaryText,
                        SupplementaryClickAction(onAction, it, 0)
                    )
                )
            }

            // Only attachments passing FeedElementFunction(8) get actions, built by ActionMapper
            // kind 0.
            semanticsActions.addAll(attachments.filter(FeedElementFunction(8)).map(ActionMapper(onAction, 0)).toList())

            // A null message or null text yields no link actions.
            val linkActions =
                message?.message?.let { SingletonHolder.findLinks(it) }.orEmpty().map { link: LinkInfo ->
                    g3.SemanticsAction(
                        label = AppContainer.translator().translate("accessibility.open_hint") + " " + link.title,
                        action = LinkOpenAction(navigator, link, 0)
                    )
                }
            semanticsActions.addAll(linkActions)

            // The activity is looked up from the view each time the semantics run, and only when
            // an image URL exists.
            if (message?.imageUrl != null) {
                val activity = findPrireRoActivity(view)
                semanticsActions.add(
                    g3.SemanticsAction(
                        AppContainer.translator().translate("feed.accessibility.open_media"),
                        MediaOpenAction(message, activity, view, imageLoader, 0)
                    )
                )
            }

            // Footers use ActionMapper kind 1, which labels each with its own label.
            semanticsActions.addAll(footers.map(ActionMapper(onAction, 1)).toList())

            // Entries lacking an elementId or an action are dropped; the elementId serves as the
            // label.
            semanticsActions.addAll(contextualMenu?.actions?.filter {
                    it.elementId != null && it.action != null
                }?.map { item: app.feed.elements.ScriptActionRef ->
                    g3.SemanticsAction(
                        label = item.elementId ?: "",
                        action = ContextualActionCallback(onAction, contextualMenu, item, 5))
                }?.orEmpty().orEmpty()
            )

            // Message links without an action are skipped.
            semanticsActions.addAll(message?.links?.filter {
                    it.action != null
                }?.map { link ->
                    g3.SemanticsAction(
                        label = link.text,
                        action = MessageLinkAction(onAction, link, 0)
                    )
                }.orEmpty()
            )

            androidx.compose.ui.semantics.e_2.h(q, semanticsActions)

    }


}
