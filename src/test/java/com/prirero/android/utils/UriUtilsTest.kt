/*
 * Checks how UriUtils.resolveFilePath turns content uris into file paths under Robolectric. One
 * case passes a photos-provider uri that no registered provider answers and expects its last path
 * segment back. The other registers the Downloads provider below under the downloads documents
 * authority, both as a content provider and as a documents provider found by intent filter. It
 * then expects the _data value of that provider's row for a document id that is not plain digits.
 */
package com.prirero.android.utils

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoApplication
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A picked file's uri resolves to a local path. */
@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /** A downloads provider that knows each document's file path. */
    class Downloads : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its uri or selection, returns one row holding only the _data
         * column, so the expected path in the test is this fixed value.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf("/storage/emulated/0/Download/agenda.pdf")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication() as PrireRoApplication

    @Test
    fun aGooglePhotosPickWithoutARowFallsBackToItsLastSegment() {
        val uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/mediakey/photo.jpg")
        assertEquals("photo.jpg", UriUtils.resolveFilePath(app, uri))
    }

    @Test
    fun aDownloadWithANonNumericIdResolvesThroughItsDocumentUri() {
        val authority = "com.android.providers.downloads.documents"
        // The provider is created with this info, registered with the package manager and given
        // the documents-provider intent filter, so the platform can treat the built uri as a
        // document uri of a known documents provider.
        val info = ProviderInfo().apply { this.authority = authority; packageName = app.packageName; name = Downloads::class.java.name }
        Robolectric.buildContentProvider(Downloads::class.java).create(info)
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        shadowOf(app.packageManager).addIntentFilterForProvider(
            ComponentName(app.packageName, Downloads::class.java.name),
            IntentFilter(DocumentsContract.PROVIDER_INTERFACE),
        )
        // The id has a prefix and a colon rather than plain digits, which is the case this test is
        // named for.
        val uri = DocumentsContract.buildDocumentUri(authority, "msf:42")
        assertEquals("/storage/emulated/0/Download/agenda.pdf", UriUtils.resolveFilePath(app, uri))
    }
}
