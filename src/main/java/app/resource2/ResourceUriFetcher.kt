/*
 * Loads an Android resource from a URI whose authority is the package and whose last path segment
 * is the numeric resource id. XML resources become drawables, and vector drawables are rasterized
 * to a bitmap sized by the request. Any other resource is opened as a buffered raw stream and
 * returned as a SourceResult. Resources come from the app's own context for its own package and
 * from the package manager for others.
 */
package app.resource2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import app.branding.BrandingDrawables
import app.branding.NavDocArguments
import app.decode.ReferenceStrength
import app.mime.MimeTypeHelper
import app.request.ImageRequestParams
import app.res.ResourceDrawableLoader
import coil.decode.DataSource
import coil.decode.d_2
import com.bumptech.glide.f_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import text.StringTable
import coil.fetch.Fetcher
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

internal class ResourceUriFetcher(
    private val uri: Uri,
    private val request: ImageRequestParams,
) : Fetcher {

    override suspend fun a(): EmptyBlock? {
        val invalidUriPrefix = StringTable.get(3255)
        // Example: authority "pkg" and path "/drawable/123" give package "pkg" and resId 123; a
        // blank authority or a non-numeric last segment fails the checks below with an
        // IllegalStateException.
        val packageName = uri.authority?.takeUnless { it.isBlank() }
        val resId = uri.pathSegments.lastOrNull()?.toIntOrNull()
        checkNotNull(packageName) { invalidUriPrefix + uri }
        checkNotNull(resId) { invalidUriPrefix + uri }

        val options = request.context
        val resources = if (packageName == options.packageName) {
            options.resources
        } else {
            options.packageManager.getResourcesForApplication(packageName)
        }

        val value = TypedValue()
        // With resolveRefs true, value.string holds the resolved file path, and the substring from
        // its first '/' keeps the extension used for the MIME lookup.
        resources.getValue(resId, value, true)
        val path = value.string.substring(
            startIndex = value.string.indexOf('/'),
        )

        val mimeType = MimeTypeHelper.getMimeType(MimeTypeMap.getSingleton(), path)
        return if (mimeType == "text/xml") {
            // try as vector drawable

            val d = if (packageName == options.packageName) {
                BrandingDrawables.getDrawable(resId, options)
            } else {
                val parser = resources.getXml(resId)
                // For other packages the parser is advanced to the first start tag, only to
                // confirm the XML has one before the drawable is loaded.
                while ((parser.next() != XmlPullParser.START_TAG) && parser.eventType != XmlPullParser.END_DOCUMENT) {
                    // NO-OP
                }

                if (parser.eventType != XmlPullParser.START_TAG) {
                    throw XmlPullParserException("No start tag found.")
                }

                ResourceDrawableLoader.load(
                    resources,
                    resId,
                    options.theme,
                ) ?: error("Invalid resource ID: $resId")
            }

            // Both platform and compat vector types count, and isVector is also passed on to
            // CommentBlock.
            val isVector = d is VectorDrawable || d is VectorDrawableCompat
            val drawable = if (isVector) {
                val bitmap = f_2.h(
                    d, request.width, request.height, request.scale, request.exactSize
                )
                BitmapDrawable(options.resources, bitmap)
            } else {
                d
            }
            return CommentBlock(drawable, isVector, DataSource.DISK)

        } else {
            val rawValue = TypedValue()
            val rawInput = resources.openRawResource(resId, rawValue)
            val source = NavDocArguments.buffer(NavDocArguments.source(rawInput))
            // Keyed by package, resource id and the raw value's density.
            val singleThreadExecutor = ReferenceStrength(packageName, resId, rawValue.density)

            SourceResult(
                source = d_2.b(source, options, singleThreadExecutor),
                mimeType = mimeType,
                DataSource.DISK
            )
        }
    }
}
