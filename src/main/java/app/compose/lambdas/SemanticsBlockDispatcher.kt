/*
 * Implements many small callbacks in one class, and switchId picks which one invoke runs. Most
 * cases cast the argument to a semantics receiver and return Unit, and some of them also apply
 * SemanticsHelper. Cases 8 and 21 test an attachment for a title. Cases 9 and 22 build an
 * attachment's spoken text. The caller must pass the argument type that matches the id, or the
 * cast fails at run time.
 */
package app.compose.lambdas

import app.feed.elements.AttachmentElement
import app.i18n.TemplateRenderer
import app.services.AppContainer
import com.prirero.android.utils.RenderValues
import com.prirero.player.view.PrireRoPlayerView
import semantics.SemanticsHelper
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import text.StringTable

// Semantics blocks and attachment description lambdas selected by switchId
class SemanticsBlockDispatcher(
    val switchId: Int
) : Function1<Any?, Any?> {

    /**
     * The result is Unit for the receiver cases, Boolean for 8 and 21, and String for 9 and 22.
     */
    override fun invoke(a: Any?): Any? = when (switchId) {
        0 -> {
            a as SemanticsScope
            Unit
        }
        1 -> {
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        2 -> {
            a as SemanticsScope
            Unit
        }
        3 -> {
            a as SemanticsScope
            Unit
        }
        4 -> {
            a as SemanticsScope
            Unit
        }
        5 -> {
            a as SemanticsScope
            Unit
        }
        6 -> {
            a as SemanticsScope
            Unit
        }
        7 -> {
            a as SemanticsScope
            Unit
        }
        // Only null counts as "no title" here; an empty title still returns true, unlike case 9,
        // which treats empty as absent.
        8 -> {
            (a as AttachmentElement).title != null
        }
        9 -> {
            val blk = a as AttachmentElement
            val titleStr = blk.title
            // An empty title is treated like a missing one, so it never produces a bare label
            // followed by " \n".
            val rawTitle = if (titleStr != null && titleStr.isEmpty()) null else titleStr
            val resolvedTitle = rawTitle?.let {
                // A title "Report" gives the localized attachment label, then " Report", then a
                // newline.
                AppContainer.getUserSessionServiceProvider().getString("feed.accessibility.attachment") + " " + it + "\n"
            }
            val subStr = blk.subtitle
            // This table string stands in for each missing part. With no title and no subtitle,
            // the result is that string twice.
            val dollarVal = StringTable.get(2110)
            // An empty subtitle is likewise treated as missing.
            val rawSub = if (subStr != null && subStr.isEmpty()) null else subStr
            val rendered = rawSub?.let {
                TemplateRenderer.cache
                // The subtitle is rendered as a template with a fresh, empty RenderValues. With
                // title "Report" and no subtitle, the result is the label line followed by the
                // table string.
                TemplateRenderer.render(RenderValues(), it)
            }
            (resolvedTitle ?: dollarVal) + (rendered ?: dollarVal)
        }
        10 -> {
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        11 -> {
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        // Cases 12 to 20 read TopicGap.size before the cast; apart from that, they match the plain
        // receiver cases.
        12 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        13 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        14 -> {
            TopicGap.size
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        15 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        16 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        17 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        18 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        19 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        20 -> {
            TopicGap.size
            a as SemanticsScope
            Unit
        }
        // Same test as case 8, preceded by the TopicGap.size read.
        21 -> {
            TopicGap.size
            (a as AttachmentElement).title != null
        }
        // Same description as case 9, so any change to one should be mirrored in the other.
        22 -> {
            val blk = a as AttachmentElement
            TopicGap.size
            val titleStr = blk.title
            val rawTitle = if (titleStr != null && titleStr.isEmpty()) null else titleStr
            val resolvedTitle = rawTitle?.let {
                AppContainer.getUserSessionServiceProvider().getString("feed.accessibility.attachment") + " " + it + "\n"
            }
            val subStr = blk.subtitle
            val dollarVal = StringTable.get(2110)
            val rawSub = if (subStr != null && subStr.isEmpty()) null else subStr
            val rendered = rawSub?.let {
                TemplateRenderer.cache
                TemplateRenderer.render(RenderValues(), it)
            }
            (resolvedTitle ?: dollarVal) + (rendered ?: dollarVal)
        }
        23 -> {
            a as SemanticsScope
            Unit
        }
        24 -> {
            // This is the only case that takes a PrireRoPlayerView instead of a SemanticsScope.
            a as PrireRoPlayerView
            Unit
        }
        25 -> {
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        26 -> {
            a as SemanticsScope
            Unit
        }
        27 -> {
            SemanticsHelper.applySemantics(a as SemanticsScope)
            Unit
        }
        28 -> {
            a as SemanticsScope
            Unit
        }
        else -> {
            // Any id not listed, negatives included, behaves like a plain receiver cast.
            a as SemanticsScope
            Unit
        }
    }
}
