/*
 * Holds a prospect's name, optional draft title, capture time and image URL.
 */
package app.capture

data class ProspectHeader(
    val firstName: String,
    val lastName: String,
    val draftTitle: String?,
    val captureTime: String,
    val imageUrl: String
)
