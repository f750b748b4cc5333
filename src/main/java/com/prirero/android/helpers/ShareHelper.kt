/*
 * Shares text, images and files from a fragment to other apps through the system chooser. Remote
 * content is resolved with ImageLoader, stored under the cache_files folder of the app cache dir,
 * and turned into a content Uri. If that fails, the result is null and the caller skips the item.
 * Each public method launches a coroutine, collects Uris, grants access to the activities resolved
 * for the chooser intent, and only then starts the chooser. shareExternal merges many typed items
 * into one intent, while the two shareImage overloads send a single image.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.branding.DimensionUtils
import app.i18n.CoroutineLogExceptionHandler
import app.i18n.ScanFlags
import app.i18n.SharedItemParams
import app.i18n.ValueConverter
import app.image.ImageLoader
import app.services.AppContainer
import timber.log.Timber
import java.io.File
import java.net.URL
import com.prirero.android.PrireRoApplication
import platform.FileProviderUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatcher is used only to open the URL stream; scope is used only by the first shareImage
 * overload, the others use the fragment's lifecycleScope.
 */
class ShareHelper(
    private val scope: CoroutineScope = AppContainer.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Name of the subfolder under the application cache dir where downloaded content is written.
     */
    private val cacheDir = "cache_files"

    /**
     * Holds only the Type enum that shareExternal switches on.
     */
    class SharedItem {
        /** The kinds of shared item; SharedItemParams picks the first whose value holds the item's type. */
        enum class Type(val value: String) { TEXT("text"), IMAGE("image"), FILE("file"), UNKNOWN("") }
    }

    private fun grantUriPermissionsToActivities(fragment: Fragment, intent: Intent, uris: List<Uri>) {
        // A detached fragment has no context, so no permission is granted and the method returns
        // quietly.
        val context = fragment.context ?: return
        val resInfoList = context.packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY,
        ) ?: return

        for (resInfo in resInfoList) {
            val packageName = resInfo.activityInfo.packageName
            for (uri in uris) {
                // Grants are per package and per Uri, so three resolved activities and two Uris
                // make six grants.
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    /**
     * Any exception from resolving, opening or storing is logged and turned into null, so one bad
     * URL drops only its own item.
     */
    private suspend fun cacheFileAndGetUri(url: String, imageName: String?): Uri? = try {
        val imageUrl = ImageLoader.resolveUrl(url)
        val inputStream = withContext(dispatcher) { URL(imageUrl).openStream() }
        if (inputStream != null) {
            // Without an explicit name the file is named after the URL
            val fileName =
                if (imageName.isNullOrEmpty()) {
                    // Slashes are replaced so the URL is a flat file name, e.g. "a/b.png" becomes
                    // "a_b.png".
                    url.replace("/", "_")
                } else {
                    imageName
                }
            // The stream goes into the cache_files folder under the given name; FileProviderUtils
            // then makes the returned File shareable as a Uri.
            val file = DimensionUtils.createCacheSubDirFile(inputStream, File(PrireRoApplication.instance.cacheDir, cacheDir), fileName)
            FileProviderUtils.getUriForFile(file)
        } else {
            null
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * If only one item is available, a regular share is initiated (SEND).
     * If multiple items are sent they are processed and individually and shared via SEND_MULTIPLE intent.
     * Item with unrecognized [SharedItem.Type] is ignored.
     */
    fun shareExternal(currentFragment: Fragment, params: Map<String, Any?>) {
        currentFragment.lifecycleScope.launch {
            val intentChooserHeader = ValueConverter.toStringOrEmpty(params["title"])
            val items = ValueConverter.toList(params["data"])

            // The action depends on the item count, not on the Uri count, so two text items still
            // give SEND_MULTIPLE with text only.
            val intentAction = if (items.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND

            Intent(intentAction).apply {
                val combinedText = StringBuilder()
                val uris = ArrayList<Uri>()
                val mimeTypes = HashSet<String>()

                for (itemParams in items) {
                    // Each entry of data must be a map; any other element throws inside the
                    // coroutine.
                    val itemParamsValueResolver = SharedItemParams(@Suppress("UNCHECKED_CAST") (itemParams as Map<String, Any?>))

                    when (itemParamsValueResolver.typeEnum) {

                        SharedItem.Type.TEXT -> {
                            combinedText.append(itemParamsValueResolver.content).append("\n")
                        }

                        SharedItem.Type.IMAGE -> {
                            val content = itemParamsValueResolver.content
                            // filter out probable images sent as urls
                            if (content?.isNotEmpty() == true && (content.endsWith(".jpg") || content.endsWith(".png") || content.endsWith(".jpeg"))) {
                                cacheFileAndGetUri(content, itemParamsValueResolver.filename)?.let { uris.add(it) }
                            } else {
                                combinedText.append(content).append("\n")
                            }
                        }

                        SharedItem.Type.FILE -> {
                            cacheFileAndGetUri(itemParamsValueResolver.content, itemParamsValueResolver.filename)?.let { uris.add(it) }
                        }

                        SharedItem.Type.UNKNOWN -> {
                        }
                    }

                    // The mime type is collected whatever the item type, including UNKNOWN items
                    // and items whose download failed.
                    if (itemParamsValueResolver.mime_type.isNotEmpty()) {
                        mimeTypes.add(itemParamsValueResolver.mime_type)
                    }
                }

                if (combinedText.isNotEmpty()) {
                    putExtra(Intent.EXTRA_TEXT, combinedText.toString())
                }

                if (uris.isNotEmpty()) {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    // Assigning flags replaces any earlier flags on this intent.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                if (mimeTypes.size > 1) {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                } else {
                    type = mimeTypes.toTypedArray().getOrNull(0) ?: "*/*"
                }

                Intent.createChooser(this, intentChooserHeader).also {
                    // Permissions are granted before the chooser is started, so the target app can
                    // read the cached files.
                    grantUriPermissionsToActivities(currentFragment, it, uris)
                    // The chooser is started only when ScanFlags.isSet() returns true; otherwise
                    // the intent is built and then dropped.
                    if (ScanFlags.isSet()) {
                        currentFragment.activity?.startActivityForResult(it, 27083)
                    }
                }
            }
        }
    }

    fun shareImage(fragment: Fragment, imageUrl: String, imageName: String) {
        // Errors thrown in this coroutine go to the log handler instead of crashing, because scope
        // is not bound to the fragment.
        val handler = CoroutineLogExceptionHandler(CoroutineExceptionHandler.Key)
        scope.launch(handler) {
            val uri = cacheFileAndGetUri(imageUrl, imageName) ?: return@launch
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            grantUriPermissionsToActivities(fragment, intent, listOf(uri))
            // Unlike the other methods, this starts the chooser from the fragment with no title
            // and no ScanFlags check.
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }

    fun shareImage(image: String, intentChooserHeader: String, fragment: Fragment) {
        fragment.lifecycleScope.launch {
            // The header is used both as the cache file name and as the chooser title, subject and
            // text.
            val uri = cacheFileAndGetUri(image, intentChooserHeader) ?: return@launch
            Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, intentChooserHeader)
                putExtra(Intent.EXTRA_TEXT, intentChooserHeader)
                putExtra(Intent.EXTRA_STREAM, uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                Intent.createChooser(this, intentChooserHeader).also {
                    grantUriPermissionsToActivities(fragment, it, listOf(uri))
                    if (ScanFlags.isSet()) {
                        fragment.activity?.startActivityForResult(it, 27083)
                    }
                }
            }
        }
    }
}
