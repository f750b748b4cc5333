/*
 * Holds a script path and its parameter map, and works out from those parameters how the script's
 * data should be posted. The path can come from either of two constructor values, and getPath
 * picks between them. The postType getter runs three checks on the params in a fixed order and
 * falls back to a plain post. The companion builds instances and makes deep copies by writing the
 * object out with Java serialization and reading it back.
 */
package com.prirero.android.models

import app.serialization.ContextObjectInputStream
import com.fasterxml.jackson.annotation.JsonProperty
import org.apache.commons.lang3.SerializationException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * jsPath is filled from the JSON key "path" only when reading JSON, because it is write-only, and
 * it is never written out; target maps to "target".
 */
open class AppScriptInfo(
    @JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
    @Deprecated("Use path", ReplaceWith("path"))
    open val jsPath: String = "",
    var params: Map<String, Any?>? = null,
    var listParams: List<Any>? = null,
    @field:JsonProperty("target")
    @Deprecated("Use path", ReplaceWith("path"))
    val target: String = "",
) : Serializable {

    enum class AppScriptInfoPostType(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        MULTIPART_PROSPECT_IMAGE("MultipartRenvoRio"),
        POST("Post");
    }

    fun getPath(): String {
        // When both are set, jsPath wins. For example, jsPath "" with target "a.js" gives "a.js",
        // while "b.js" with "a.js" gives "b.js".
        return if (jsPath.isEmpty()) target else jsPath
    }

    fun cloneParams(): MutableMap<String, Any?> {
        // The map is new, so callers can add or remove keys without touching params, but the
        // values inside it are the same objects.
        return (params ?: emptyMap()).toMutableMap()
    }

    val postType: AppScriptInfoPostType
        get() {
            val params = this.params ?: return AppScriptInfoPostType.POST
            // The first check that matches wins, so params with a non-empty _media_meta and the
            // prospect flag set to true still yield MULTIPART_FEED_POST.
            return when {
                isMultipartFeed(params) -> AppScriptInfoPostType.MULTIPART_FEED_POST
                isMultipartNotes(params) -> AppScriptInfoPostType.MULTIPART_NOTES_POST
                isMultipartRenvoRio(params) -> AppScriptInfoPostType.MULTIPART_PROSPECT_IMAGE
                else -> AppScriptInfoPostType.POST
            }
        }

    private fun isMultipartFeed(params: Map<*, *>): Boolean {
        // An empty map, a missing key or a value that is not a map all give false.
        return if (params["_media_meta"] is Map<*, *>) {
            !(params["_media_meta"] as Map<*, *>).isEmpty()
        } else false
    }

    private fun isMultipartNotes(params: Map<*, *>): Boolean {
        return if (params["note"] is Map<*, *>) {
            // True only when rich_text_body is a list holding at least one entry whose "type" is
            // "image".
            val bodyContent = (params["note"] as Map<*, *>)["rich_text_body"]
            if (bodyContent is List<*>) {
                val imageValue = bodyContent.filter { content ->
                    (content as Map<*, *>)["type"] == "image"
                }
                !imageValue.isEmpty()
            } else {
                false
            }
        } else {
            false
        }
    }

    private fun isMultipartRenvoRio(params: Map<*, *>): Boolean {
        // Only a real Boolean true counts; a missing key, or the string "true", gives false.
        return params[MULTIPART_PROSPECT_IMAGE_PARAM] as? Boolean ?: false
    }

    companion object {
        private const val serialVersionUID = 6682546710442774706L
        const val MULTIPART_PROSPECT_IMAGE_PARAM = "is_multipart_prospect_image"

        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any?>?): AppScriptInfo {
            // target keeps its default of "", so getPath returns jsPath.
            return AppScriptInfo(jsPath, scriptParams)
        }

        // Deep copy through Java serialization.
        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo {
            val byteArrayOutputStream = ByteArrayOutputStream(512)
            try {
                // Closing the stream inside use flushes it, so the buffer holds the whole object
                // before toByteArray reads it.
                ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream -> objectOutputStream.writeObject(appScriptInfo) }
            } catch (e: IOException) {
                // Checked I/O failures are rethrown as the unchecked SerializationException.
                throw SerializationException(e)
            }

            val buffer = byteArrayOutputStream.toByteArray()
            val byteArrayInputStream = ByteArrayInputStream(buffer)
            return try {
                // The object is read back with the class loader of the argument's own class, and
                // the result is a separate object graph.
                ContextObjectInputStream(byteArrayInputStream, appScriptInfo.javaClass.classLoader).use { objectInputStream -> objectInputStream.readObject() as AppScriptInfo }
            } catch (e: ClassNotFoundException) {
                throw SerializationException("ClassNotFoundException while reading cloned object data", e)
            } catch (e: IOException) {
                throw SerializationException("IOException while reading or closing cloned object data", e)
            }
        }
    }
}
