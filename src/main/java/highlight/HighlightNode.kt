package highlight

import org.commonmark.node.CustomNode

/** The text between two '==' runs, which HighlightDelimiter gathers and HighlightPlugin colours. */
class HighlightNode : CustomNode()
