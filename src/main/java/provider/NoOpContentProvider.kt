/*
 * Gives subclasses a ContentProvider whose query, insert, update, delete and getType are final and
 * return null or zero. That leaves onCreate as the only abstract ContentProvider method subclasses
 * must implement.
 */
package provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import text.Bootstrap

/**
 * A base [ContentProvider] whose data operations do nothing.
 */
abstract class NoOpContentProvider : ContentProvider() {

    final override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0

    final override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? = null

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0

    final override fun getType(uri: Uri): String? = null

    final override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Bootstrap.ensureInitialized runs during static initialization of this class, before any
     * subclass instance is created.
     */
    companion object { init { Bootstrap.ensureInitialized() } }
}
