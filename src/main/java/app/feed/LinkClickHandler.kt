/*
 * Handles a tap at a character offset in annotated text by acting on the first string annotation
 * that covers that offset.
 */
package app.feed

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

class LinkClickHandler(
        private val annotatedText: AnnotatedString,
        private val linkNavigator: UriHandler,
        private val onTextClick: ((String) -> Unit)?,
        private val onBackstageLink: ((String, Int) -> Unit)?,
    ) : (Int) -> Unit {
        override fun invoke(offset: Int) {
            // A tap with no annotation at that offset does nothing.
            val annotation = annotatedText.getStringAnnotations(offset, offset).firstOrNull() ?: return

            // Tags other than these two are ignored.
            when (annotation.tag) {
                "tag" -> {
                    linkNavigator.openUri(annotation.item)
                    // The tapped text, not the URI, is what goes to onTextClick.
                    onTextClick?.invoke(annotatedText.substring(annotation.start, annotation.end))
                }

                "backstage_link" -> {
                    onBackstageLink?.invoke(annotation.item, annotation.start)
                }
            }
        }
    }
