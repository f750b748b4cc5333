/*
 * Pairs a feed name with its preposition text, both required.
 */
package app.feed.elements

data class FeedInfo(
    val feedPreposition: String,
    val feedName: String
)
