/*
 * Sorts word-cloud entries by vote count, highest first, by passing o2 before o1 to compareValues.
 */
package com.prirero.android.ui.livestream.compose.composables

import com.prirero.android.ui.livestream.model.WordCloudEntry
import java.util.Comparator
import kotlin.comparisons.compareValues

class WordCloudVotesComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// Each argument is cast, so a non-WordCloudEntry throws ClassCastException.
		return compareValues((o2 as WordCloudEntry).votes, (o1 as WordCloudEntry).votes)
	}
}
