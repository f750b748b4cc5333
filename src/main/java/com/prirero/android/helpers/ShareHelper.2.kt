package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import app.branding.DimensionUtils
import app.i18n.CoroutineLogExceptionHandler
import app.image.ImageLoader
import app.services.AppContainer
import timber.log.Timber
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareHelper(
    private val scope: CoroutineScope = AppContainer.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private val cacheDir = "cache_files"

    /**
     * Every app that can handle the intent gets read and write access to each uri, because the
     * receiving app is only known once the user picks one. Returns without granting if the
     * fragment is detached.
     */
    private fun grantUriPermissionsToActivities(fragment: Fragment, intent: Intent, uris: List<Uri>) {
        val context = fragment.context ?: return
        val resInfoList = context.packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY,
        ) ?: return

        for (resInfo in resInfoList) {
            val packageName = resInfo.activityInfo.packageName
            for (uri in uris) {
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    /**
     * Any failure is logged and turned into null, so the caller drops the share instead of
     * crashing.
     */
    private suspend fun cacheFileAndGetUri(url: String, imageName: String?): Uri? = try {
        val imageUrl = ImageLoader.resolveUrl(url)
        // Opening the stream does network I/O, so it runs on the injected dispatcher (IO by
        // default), off the caller's thread.
        val inputStream = withContext(dispatcher) { URL(imageUrl).openStream() }
        if (inputStream != null) {
            // Without an explicit name the file is named after the URL
            val fileName =
                if (imageName.isNullOrEmpty()) {
                    // For example "img/a.png" becomes "img_a.png", because a slash would otherwise
                    // be read as a subdirectory.
                    url.replace("/", "_")
                } else {
                    imageName
                }
            val file = DimensionUtils.createCacheSubDirFile(inputStream, cacheDir, fileName)
            DimensionUtils.getUriForFile(file)
        } else {
            null
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun shareExternal(fragment: Fragment, params: Map<String, Any?>) {
        scope.launch {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                for ((key, value) in params) {
                    // Every value is sent as a String extra, and a null value becomes a null
                    // extra.
                    putExtra(key, value?.toString())
                }
            }
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }

    fun shareImage(fragment: Fragment, imageUrl: String, imageName: String) {
        val handler = CoroutineLogExceptionHandler(CoroutineExceptionHandler.Key)
        scope.launch(handler) {
            // If caching failed, no chooser is shown.
            val uri = cacheFileAndGetUri(imageUrl, imageName) ?: return@launch
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            grantUriPermissionsToActivities(fragment, intent, listOf(uri))
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }
}
