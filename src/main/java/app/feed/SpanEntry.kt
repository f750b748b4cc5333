package app.feed

/** One setSpan call that [SpannableStringTracker] recorded: the span and its range. */
data class SpanEntry(val span: Any?, val start: Int, val end: Int)
