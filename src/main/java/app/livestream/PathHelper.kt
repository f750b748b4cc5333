package app.livestream

import app.image.ImageLoader
import app.services.AppContainer

/** Media paths from the event server made absolute. */
object PathHelper {
    /** [url] as given when it has a scheme, else joined to the active event's node (or the API base). */
    @JvmStatic
    fun urlWithPath(url: String): String = ImageLoader.resolveUrl(url, AppContainer.domainManagerProvider())
}
