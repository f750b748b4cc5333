package com.prirero.android.utils

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.prirero.android.PrireRoApplication
import text.StringTable
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object UriUtils {

    /**
     * Copies the content behind [uri] into the app's files directory and returns the path of the copy.
     */
    fun copyUriToFile(application: PrireRoApplication, uri: Uri): String {
        // If the provider gives no cursor, the string from StringTable.get(1632) is returned where
        // a path is expected, so callers get a string, never null.
        val returnCursor: Cursor = application.contentResolver.query(uri, null, null, null, null) ?: return StringTable.get(1632)
        // Gets the file name
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val fileName = returnCursor.use {
            it.moveToFirst()
            it.getString(nameIndex)
        }

        var mInputStream: InputStream?

        // Only the last segment of the reported name is used, so the copy stays inside filesDir
        val file = File(application.filesDir, File(fileName).name)
        try {
            mInputStream = application.contentResolver.openInputStream(uri)
            if (mInputStream == null) {
                return StringTable.get(1632)
            }
            mInputStream.use { input ->
                FileOutputStream(file).use { outputStream ->
                    // The buffer holds at least DEFAULT_BUFFER_SIZE bytes (8192). If available() reports
                    // 100 the buffer is 8192 bytes; if it reports 20000 it is 20000.
                    val buffer = ByteArray(maxOf(input.available(), DEFAULT_BUFFER_SIZE))
                    // read() returns -1 only at end of stream, and each pass writes just the bytes read,
                    // so a short last read adds no stale data.
                    var length = input.read(buffer)
                    while (length != -1) {
                        outputStream.write(buffer, 0, length)
                        length = input.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            return StringTable.get(1632)
        }
        // Deletion is only requested for when the VM exits normally. The copy stays on disk while
        // the returned path is in use.
        file.deleteOnExit()
        return file.path
    }

    /**
     * Resolves a local file path for [uri].
     */
    fun resolveFilePath(context: PrireRoApplication, uri: Uri): String? {
        var path: String? = ""

        // Document URIs are handled by authority. Any other authority falls through and returns
        // the empty string set above.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // DocumentProvider
            when {
                "com.android.externalstorage.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // For a document id like "primary:Download/a.pdf", split[0] is "primary" and
                    // split[1] is "Download/a.pdf", which is appended to the shared external storage
                    // directory.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]

                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                "com.android.providers.downloads.documents" == uri.authority -> {
                    // Some file which user has downloaded via the Browser
                    val id = DocumentsContract.getDocumentId(uri)
                    // A download document id that does not parse as a Long is resolved through the
                    // document URI itself.
                    val longId = id.toLongOrNull() ?: return getDataColumnPath(context, uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), longId
                    )
                    return getDataColumnPath(context, contentUri)
                }
                "com.android.providers.media.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]

                    val contentUri: Uri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> Uri.EMPTY
                    }

                    val imageId: String? = split[1]
                    return getDataColumnPath(context, uri)
                }
            }

        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            path = getDataColumnPath(context, uri)
            if (path == null) {
                // For the Google Photos authorities a null path falls back to the last path
                // segment, or to "" when there is none.
                if ("com.google.android.apps.photos.content" == uri.authority
                    || "com.google.android.apps.photos.contentprovider" == uri.authority
                ) {
                    // Google Photos: fall back to the last path segment
                    return uri.lastPathSegment ?: return ""
                }
            }
            return path

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file URI without a path yields "" rather than null.
            path = uri.path
            if (path == null) {
                path = ""
            }
            return path
        }
        return path
    }

    /**
     * Reads the "_data" column for uri. If the column is missing or null, the content is copied
     * into filesDir and that copy's path is returned.
     */
    fun getDataColumnPath(application: PrireRoApplication, uri: Uri): String? {
        var path: String? = null
        var cursor: Cursor? = null
        val column = "_data" // (MediaStore.Images.Media.DATA)
        val projection = arrayOf(column)

        try {
            cursor = application.contentResolver.query(uri, projection, null, null, null)
            // A missing or empty cursor returns null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            val column_names = cursor.columnNames
            // The column is checked first because getColumnIndexOrThrow throws
            // IllegalArgumentException when it is absent.
            if (column_names.contains("_data")) {
                val column_index =
                    cursor.getColumnIndexOrThrow(column) // (MediaStore.Images.Media.DATA)

                if (!cursor.isNull(column_index))
                    path = cursor.getString(column_index)

                // Without a stored path, fall back to a local copy
                path = path ?: copyUriToFile(application, uri)
            } else {
                // No data column: copy the content into a local file
                path = copyUriToFile(application, uri)
            }

        } finally {
            // Runs on every exit, including the early null return, so the cursor is never left
            // open.
            cursor?.close()
        }
        return path
    }
}
