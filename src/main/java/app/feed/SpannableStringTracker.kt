/*
 * A SpannableString that also records each span set on it, with its start and end, alongside the
 * normal span storage.
 */
package app.feed

import android.text.SpannableString

class SpannableStringTracker(text: CharSequence) : SpannableString(text) {
                    val trackedSpans = arrayListOf<SpanEntry>()

                    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
                        super.setSpan(what, start, end, flags)
                        val spanEntry =
                            SpanEntry(
                                span = what,
                                start = start,
                                end = end,
                            )
                        // Setting the same span object again adds a second entry rather than
                        // updating the first.
                        trackedSpans.add(spanEntry)
                    }

                    override fun removeSpan(what: Any?) {
                        super.removeSpan(what)
                        // Matching is by equality, so every entry for that span is dropped,
                        // including repeats.
                        trackedSpans.removeAll { it.span == what }
                    }
                }
