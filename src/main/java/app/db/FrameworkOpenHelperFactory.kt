/*
 * Opens SQLite databases through the framework helper factory after checking that the incoming
 * configuration has a callback and a name, then rebuilds that configuration with this factory's
 * own context and the no-backup flag set.
 */
package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import marker.OpenHelperFactoryMarker

class FrameworkOpenHelperFactory(@JvmField var context: Context) : SupportSQLiteOpenHelper.Factory, OpenHelperFactoryMarker {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        if (callback == null) {
            val message = "Must set a callback to create the configuration."
            throw IllegalArgumentException(message)
        }
        val name = configuration.name
        // A null or empty name is rejected because the no-backup flag needs an on-disk file name;
        // a null name would otherwise mean an in-memory database.
        if (name == null || name.length == 0) {
            val message = "Must set a non-null database name to a configuration that uses the no backup directory."
            throw IllegalArgumentException(message)
        }
        // Rebuild the configuration so the database lives in the no-backup directory
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(context, name, callback, true))
    }
}
