package com.prirero.android.helpers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import app.services.AppContainer
import timber.log.Timber
import app.i18n.ScanFlags
import app.i18n.SharedItemParams
import app.i18n.ValueConverter

class ShareHelper {

    /**
     * Any failure, including a missing response body, yields null. The open stream is handed to
     * the caller.
     */
    private suspend fun fetchImage(url: String): InputStream? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).build()
            val call = AppContainer.okHttpClientProvider.newCall(request)
            call.execute().body()?.byteStream()
        } catch (e: Exception) {
            Timber.c(e)
            null
        }
    }

    fun shareImage(image: String, intentChooserHeader: String, fragment: Fragment) {
        fragment.lifecycleScope.launch {
            // If the download fails, no chooser is built and nothing is shared.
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

    /**
     * If only one item is available, a regular share is initiated (SEND).
     * If multiple items are sent they are processed and individually and shared via SEND_MULTIPLE intent.
     * Item with unrecognized [SharedItemType] is ignored.
     */
    fun shareExternal(currentFragment: Fragment, params: Map<String, Any>) {
        currentFragment.lifecycleScope.launch {
            val intentChooserHeader = ValueConverter.getStringOrEmpty(params["title"])
            val items = ValueConverter.getList(params["data"])

            // Zero or one item uses plain SEND; only two or more items switch to SEND_MULTIPLE.
            val intentAction = if (items.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND

            Intent(intentAction).apply {
                val combinedText = StringBuilder()
                val uris = ArrayList<Uri>()
                val mimeTypes = HashSet<String>()

                for (itemParams in items) {
                    val itemParamsValueResolver = SharedItemParams(@Suppress("UNCHECKED_CAST") (itemParams as Map<String, Any?>))

                    when (itemParamsValueResolver.type) {

                        SharedItemType.TEXT -> {
                            // Each text item ends with a newline, so "a" and "b" give "a\nb\n".
                            combinedText.append(itemParamsValueResolver.content).append("\n")
                        }

                        SharedItemType.IMAGE -> {
                            val content = itemParamsValueResolver.content
                            // filter out probable images sent as urls
                            if (content?.isNotEmpty() == true && (content.endsWith(".jpg") || content.endsWith(".png") || content.endsWith(".jpeg"))) {
                                cacheFileAndGetUri(content, itemParamsValueResolver.filename)?.let { uris.add(it) }
                            } else {
                                combinedText.append(content).append("\n")
                            }
                        }

                        SharedItemType.FILE -> {
                            cacheFileAndGetUri(itemParamsValueResolver.content, itemParamsValueResolver.filename)?.let { uris.add(it) }
                        }

                        SharedItemType.UNKNOWN -> {
                        }
                    }

                    // The mime type is collected for every item, including UNKNOWN ones and image
                    // text that was not attached as a file.
                    if (itemParamsValueResolver.mimeType.isNotEmpty()) {
                        mimeTypes.add(itemParamsValueResolver.mimeType)
                    }
                }

                if (combinedText.isNotEmpty()) {
                    putExtra(Intent.EXTRA_TEXT, combinedText.toString())
                }

                if (uris.isNotEmpty()) {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    // The read grant flag is set only when at least one file was attached.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                if (mimeTypes.size > 1) {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                } else {
                    type = mimeTypes.toTypedArray().getOrNull(0) ?: "*/*"
                }

                Intent.createChooser(this, intentChooserHeader).also {
                    grantUriPermissionsToActivities(currentFragment, it, uris)
                    if (ScanFlags.isSet()) {
                        currentFragment.activity?.startActivityForResult(it, 27083)
                    }
                }
            }
        }
    }

    /**
     * The second argument feeds the cached file's name through getImageUri together with the url.
     * Returns null when the download fails.
     */
    suspend fun cacheFileAndGetUri(url: String, intentChooserHeader: String): Uri? {
        val fileStream = fetchImage(url) ?: return null
        val shareComponent = ComponentName(PathProvider.getAuthority(), "${PathProvider.getAuthority()}.${PathProvider.FileProvider::class.java.simpleName}")
        return PathProvider.saveStreamAndGetUri(fileStream, PathProvider.getImageUri(url, intentChooserHeader), shareComponent.packageName)
    }

    // Lets every app that can handle the chooser intent read the shared uris
    private fun grantUriPermissionsToActivities(fragment: Fragment, chooserIntent: Intent, uris: List<Uri>) {
        // A detached fragment has no context, so no grants are made.
        val context = fragment.context ?: return
        val resolvedActivities = context.packageManager.queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resolvedActivities) {
            for (uri in uris) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }
}
