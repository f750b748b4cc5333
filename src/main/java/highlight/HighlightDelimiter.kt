/*
 * Commonmark delimiter processor for text wrapped in runs of '='. The parser asks getDelimiterUse
 * how many characters to consume from a matched opener and closer, then calls process to wrap the
 * nodes between them.
 */
package highlight

import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

class HighlightDelimiter : DelimiterProcessor {
    override fun getOpeningCharacter(): Char {
        return MARK
    }

    override fun getMinLength(): Int {
        return DELIMITER_COUNT
    }

    override fun getClosingCharacter(): Char {
        return MARK
    }

    override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun): Int {
        // Both runs need at least two characters, and exactly two are taken even from longer runs;
        // returning 0 tells the parser not to pair these runs.
        return if (opener.length() >= DELIMITER_COUNT && closer.length() >= DELIMITER_COUNT) {
            DELIMITER_COUNT
        } else 0
    }

    // moves every node between the two delimiters into a new highlight node
    override fun process(opener: Text, closer: Text, delimiterUsed: Int) {
        val text = HighlightNode()
        var node = opener.next
        while (node != null && node !== closer) {
            // Next is saved first because appendChild unlinks the node from its old siblings.
            val next = node.next
            text.appendChild(node)
            node = next
        }
        opener.insertAfter(text)
    }

    companion object {
        const val MARK = '='
        const val DELIMITER_COUNT = 2
    }
}
