/*
 * Builds the spoken description and the custom accessibility actions for a feed post, then hands
 * both to the semantics receiver through e_2. The description is built from the constructor's
 * author and body. The actions come from the elements in attachmentsHolder.data. Each action pairs
 * a label with a callback object and a small numeric switch id. The order in which actions are
 * appended below is the order they are passed on.
 */
package app.compose.lambdas

import android.view.View
import androidx.compose.ui.semantics.e_2
import app.feed.LinkMatcher
import app.feed.elements.AuthorElement
import app.feed.elements.FooterActionElement
import app.feed.elements.InlineBlock
import app.feed.elements.LoadMoreAction
import app.feed.elements.Message2
import app.livestream.SingletonHolder
import app.services.AppContainer
import app.util.CommonUtils
import coil.compose.AsyncImagePainter
import com.prirero.android.helpers.findPrireRoActivity
import com.prirero.android.models.AppScriptInfo
import platform.LinkHandler
import semantics.LabeledAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

// Builds the content description and the custom accessibility actions of a feed post
class PostAccessibilityActions(
    val isReply: Boolean,
    val author: AuthorElement?,
    val body: Message2?,
    val attachmentsHolder: InlineBlock,
    val uriHandler: LinkHandler,
    val showThread: Boolean,
    val scriptInfo: AppScriptInfo?,
    val view: View,
    val painter: AsyncImagePainter,
    val onExecuteAppScript: (String, AppScriptInfo) -> Unit
) : Function1<SemanticsScope, Unit> {

    /**
     * Reads localized strings from the user session service provider on every call, so labels
     * follow that provider's current strings.
     */
    override fun invoke(q: SemanticsScope) {
        // The prompt key depends only on isReply, and a newline always separates the prompt from
        // the author text.
        val prompt = AppContainer.getUserSessionServiceProvider().getString(if (isReply) "feed.accessibility.post_reply" else "feed.accessibility.post_comment") + '\n'

        val authorBlock = author
        val authorTitle = authorBlock?.authorTitle ?: ""
        // A null author gives empty title and subtitle parts. Title and subtitle are joined with
        // no separator, so "Ann" and "Mod" give "AnnMod\n".
        val authorSubtitleSuffix = authorBlock?.authorSubtitle?.let { "$it\n" } ?: ""
        val combined = CommonUtils.startBuilder(prompt, authorTitle + authorSubtitleSuffix)

        // A missing body adds nothing, so the description still holds the prompt and author parts.
        val bodyText = body?.message ?: ""
        e_2.g(q, combined.append(bodyText).toString())

        // Only the first author, message and load-more elements are used, but every footer action
        // element is kept, in list order.
        val elements = attachmentsHolder.data
        val authorElem = elements.filterIsInstance<AuthorElement>().firstOrNull()
        val messageElem = elements.filterIsInstance<Message2>().firstOrNull()
        val loadMoreElem = elements.filterIsInstance<LoadMoreAction>().firstOrNull()
        val footerActions = elements.filterIsInstance<FooterActionElement>().toList()

        val actions = ArrayList<LabeledAction>()

        // The author action's label is the localized author prefix plus the title of the author
        // element from the data list, not of the constructor's author.
        if (authorElem != null) {
            val label = AppContainer.getUserSessionServiceProvider().getString("feed.accessibility.author") + " " + authorElem.authorTitle
            actions.add(
                LabeledAction(
                    label,
                    DispatchEventLambda(onExecuteAppScript, authorElem, 4)
                )
            )
        }

        val messageText = messageElem?.message
        // Links found in the message text each become an "open" action whose label ends with the
        // link's URL.
        val urlHints = if (messageText != null) {
            LinkMatcher.mode
            SingletonHolder.extractLinks(messageText)
        } else emptyList()
        actions.addAll(
            urlHints.map { link ->
                LabeledAction(
                    AppContainer.getUserSessionServiceProvider().getString("accessibility.open_hint") + " " + link.url,
                    DeferredAction(uriHandler, link, 2)
                )
            }
        )

        val links = messageElem?.links
        // Only links with a non-null action become actions. A null links list adds nothing.
        val linkActions = if (links != null) {
            links.filter { fl -> fl.action != null }
                .map { fl ->
                    LabeledAction(
                        fl.text,
                        KeyedAction(onExecuteAppScript, fl, 2)
                    )
                }
        } else null
        actions.addAll(linkActions ?: emptyList())

        // The media action is added only when the first message element has an image URL. The host
        // activity is looked up from the view at this point.
        if (messageElem != null && messageElem.imageUrl != null) {
            val activityHost = view.findPrireRoActivity()
            actions.add(
                LabeledAction(
                    AppContainer.getUserSessionServiceProvider().getString("feed.accessibility.open_media"),
                    ShareLinkAction(messageElem, activityHost, view, painter, 1)
                )
            )
        }

        // One action per footer element, labelled with that element's own label.
        actions.addAll(
            footerActions.map { fe ->
                LabeledAction(
                    fe.label,
                    ActionSelector(onExecuteAppScript, fe, 4)
                )
            }.toList()
        )

        if (loadMoreElem != null) {
            actions.add(
                LabeledAction(
                    loadMoreElem.label,
                    ActionCallbackBoolean(onExecuteAppScript, loadMoreElem, 1)
                )
            )
        }

        // The thread action needs both showThread and a non-null scriptInfo.
        if (showThread && scriptInfo != null) {
            actions.add(
                LabeledAction(
                    AppContainer.getUserSessionServiceProvider().getString("feed.show_this_thread"),
                    ScriptInfoAction(onExecuteAppScript, attachmentsHolder, scriptInfo, 1)
                )
            )
        }

        // The list is passed on even when empty, for example when the data holds none of the
        // matched element types.
        e_2.h(q, actions)
    }
}
