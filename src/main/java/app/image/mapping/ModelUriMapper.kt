/*
 * Runs an input model through an ordered list of mappers, each paired with the class it accepts,
 * and returns the converted value. For each pair, the registered class is tested against the
 * runtime class of the current value. When it matches, the mapper's kind picks the conversion. A
 * non-null result replaces the value, so later mappers see the converted form and the order of the
 * list matters.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import app.util.CommonUtils
import mappers.MapperEntry
import mappers.MapperType
import okhttp3.HttpUrl
import request.ImageRequestParams
import java.io.File
import java.nio.ByteBuffer

class ModelUriMapper(
    val keyers: List<*>,
    val mappers: List<Pair<MapperEntry, Class<*>>>,
    val fetchers: List<*>,
    val decoders: List<*>,
    val interceptors: List<*>,
) {

    /**
     * Returns data unchanged when no mapper applies. A String can first become a Uri in the else
     * branch, and a later kind 1 pair registered for Uri may then turn that Uri into a File.
     */
    fun map(data: Any, params: ImageRequestParams): Any {
        var mapped = data
        val size = this.mappers.size
        var i = 0
        while (i < size) {
            val pair = mappers[i]
            i++

            val mapper: MapperEntry = pair.component1()

            // isAssignableFrom also accepts subclasses of the registered class.
            if (pair.component2().isAssignableFrom(mapped.javaClass)) {
                // Throws ClassCastException if an entry is not a MapperType.
                mapper as MapperType

                val m1 = mapped
                // Each branch casts the value to the type its kind expects, and yields null to
                // skip the conversion.
                val b = when (mapper.kind) {
                    0 -> {
                        val data1 = m1 as ByteArray
                        ByteBuffer.wrap(data1)
                    }
                    1 -> {
                        val data1 = m1 as Uri
                        // A Uri that the mapper does not match yields null, so mapped keeps its
                        // current value.
                        if (!mapper.matches(data1)) {
                            null
                        } else if (data1.scheme == "file") {
                            val path = data1.path
                            if (path == null) null else File(path)
                        } else {
                            // For any other scheme the whole Uri string is used as the file path.
                            File(data1.toString())
                        }
                    }
                    2 -> {
                        (m1 as HttpUrl).toString()
                    }
                    3 -> {
                        val resId = (m1 as Number).toInt()
                        val defaultContext = params.context
                        // getResourceEntryName throws NotFoundException for an unknown id; that
                        // counts as invalid, so the number passes through unchanged.
                        val valid: Boolean = try {
                            defaultContext
                                .resources
                                .getResourceEntryName(resId) != null
                        } catch (e: Resources.NotFoundException) {
                            false
                        }

                        if (!valid) {
                            null
                        } else {
                            Uri.parse(
                                "android.resource://" + defaultContext.packageName + "/" + resId
                            )
                        }
                    }
                    4 -> {
                        val data1 = m1 as Uri
                        if (!mapper.matches(data1)) {
                            null
                        } else {
                            val defaultContext = params.context
                            // A missing authority becomes an empty package name before the lookup.
                            var authority = data1.authority
                            if (authority == null) {
                                authority = ""
                            }
                            // getResourcesForApplication throws NameNotFoundException for an
                            // unknown package, and it is not caught here.
                            val resResolver = defaultContext.packageManager
                                .getResourcesForApplication(authority)
                            val pathSegments = data1.pathSegments
                            val resType = pathSegments[0]
                            val resName = pathSegments[1]
                            val id = resResolver.getIdentifier(resName, resType, authority)

                            // getIdentifier returns 0 when nothing matches, and error then throws
                            // IllegalStateException.
                            if (id == 0) {
                                error(
                                    CommonUtils.concatUri("Invalid android.resource URI: ", data1)
                                )
                            }
                            // Rewrites the name-based URI into its numeric id form.
                            Uri.parse("android.resource://$authority/$id")
                        }
                    }
                    else -> {
                        val data1 = m1 as String
                        Uri.parse(data1)
                    }
                }
                // A null result leaves the value for the next mapper as it was.
                if (b != null) {
                    mapped = b
                }
            }
        }
        return mapped
    }
}
