package livestream

/**
 * Question votes waiting to be sent in one request: the ids of questions to upvote and of
 * questions whose upvote is taken back.
 */
data class PendingUpvotes(
    val questionIds: List<String> = emptyList(),
    val votes: List<String> = emptyList(),
) {
    val isEmpty: Boolean get() = questionIds.isEmpty() && votes.isEmpty()
}
