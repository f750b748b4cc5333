/*
 * Turns plain text into an annotated string in which each link span carries its link text. A tap
 * is then mapped back to the caller's original link object.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import feed.blocks.FeedLink

/** Text whose links (the given ones and any web address in it) are drawn in linkColor; a tap on one gives onLinkClick the link and its offset. */
@Composable
fun LinkifiedText(text: String, modifier: Modifier, linkColor: Color, style: TextStyle, links: List<Any>, onLinkClick: (Any, Int) -> Unit) {
    // Candidates are each link's text (a FeedLink's text, else its toString) plus any http or
    // https address the regex finds. Empty candidates and candidates absent from the text are
    // dropped.
    val found = (links.map { (it as? FeedLink)?.text ?: it.toString() } + Regex("https?://\\S+").findAll(text).map { it.value }).filter { it.isNotEmpty() && text.contains(it) }
    val annotated = buildAnnotatedString {
        var index = 0
        // Each candidate is placed only at its first occurrence. Sorting by start lets one pass
        // copy the plain text between links.
        val starts = found.map { text.indexOf(it) to it }.sortedBy { it.first }
        for ((start, link) in starts) {
            if (start < index) continue
            append(text.substring(index, start))
            pushStringAnnotation("link", link)
            withStyle(SpanStyle(color = linkColor)) { append(link) }
            pop()
            index = start + link.length
        }
        append(text.substring(index))
    }
    // The callback gets the matching entry of links, or the raw string for an address found only
    // by the regex.
    ClickableText(annotated, modifier, style) { offset ->
        annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.let { link ->
            onLinkClick(links.firstOrNull { ((it as? FeedLink)?.text ?: it.toString()) == link.item } ?: link.item, offset)
        }
    }
}
