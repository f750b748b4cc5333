/*
 * Pairs the time poll voting opened with the countdown length, both named as millisecond values.
 */
package com.prirero.android.ui.livestream.state

import text.StringTable

data class PollCountdownState(
    val votingOpenedTimestampMillis: Long,
    val countdownMillis: Int
) {
    /**
     * The prefix text is looked up in StringTable by index.
     */
    override fun toString(): String =
        StringTable.get(5749) + votingOpenedTimestampMillis + ", countdownMillis=" + countdownMillis + ")"
}
