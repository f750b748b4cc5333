/*
 * Builds an image cache key from a Uri. For one scheme it appends the night-mode bits of the
 * current configuration, so light and dark variants get separate keys. Any other Uri uses its
 * plain string form.
 */
package app.imagecache

import android.net.Uri
import app.bitmap.EmptyBlock
import app.image.ImageRequestParams
import text.StringTable

class UriCacheKeyFactory : CacheKeyFactory {
    override fun cacheKey(source: Any, params: ImageRequestParams): String {
        val uri = source as Uri
        return if (uri.scheme == StringTable.atos(4523)) {
            var concat = uri.toString()
            val config = params.context.resources.configuration
            val configs = EmptyBlock.bitmapConfigs
            // Night-mode bits of the ui mode
            concat += "-" + (config.uiMode and 48)
            // In night mode the masked bits are 32, so the key becomes the uri text followed by
            // "-32".
            concat
        } else uri.toString()
    }
}
