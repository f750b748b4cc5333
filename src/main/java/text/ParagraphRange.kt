package text

/** One laid-out paragraph: its character range, its line range and its vertical extent. */
class ParagraphRange(
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    @JvmField val startLineIndex: Int,
    @JvmField val endLineIndex: Int,
    @JvmField val top: Float,
    @JvmField val bottom: Float,
)
