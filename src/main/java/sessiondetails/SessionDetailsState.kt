package sessiondetails

/**
 * What the offline session details screen shows; every field but the connection flag may be absent.
 */
data class SessionDetailsState(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<TagItem>?,
    val isInternetUnavailable: Boolean,
)
