/*
 * Implements PrireRoDB for Room: createOpenHelper wraps a RoomOpenDelegate in a RoomOpenHelper and
 * lets the configuration's factory build the SQLite helper, the invalidation tracker watches the
 * nine tables that clearAllTables empties, and dao() lazily builds one shared PrireRoDaoImpl. No
 * type converters, auto-migration specs or auto-migrations are declared.
 */
package com.prirero.android.domain.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.RoomOpenDelegate
import app.db2.PrireRoDaoImpl
import text.StringTable
import java.util.Collections

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
class PrireRoDB_Impl : PrireRoDB() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two hash strings go to RoomOpenHelper as the identity and legacy schema hashes it
        // checks against an opened database.
        val _openCallback = RoomOpenHelper(config, RoomOpenDelegate(this, 1), "7ed319ae8145d01f2426c2381130310b", "94600db116b82d15eb2a93b9727b4d1a")
        val _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build())
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Queries observed on any of these nine tables are told when the tables change; no shadow
        // tables or views are mapped.
        return InvalidationTracker(this,
            shadowTablesMap,
            _viewTables,
            "accounts",
            "responses",
            "events",
            "event_locks",
            "analytics_events",
            "blocked_users",
            "content_uuids",
            "event_participants",
            "prospect_drafts")
    }

    public override fun clearAllTables() {
        // Statement run after the checkpoint when no transaction is open
        val isInTransactionSqlEnabled: String = StringTable.get(7420)

        // Room rejects this call on the main thread unless main-thread queries were allowed when
        // the database was built.
        assertNotMainThread()

        val db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Defers foreign-key checks until commit, so the deletes can run in this table order
            // without failing midway.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `accounts`")
            db.execSQL("DELETE FROM `responses`")
            db.execSQL("DELETE FROM `events`")
            db.execSQL("DELETE FROM `event_locks`")
            db.execSQL("DELETE FROM `analytics_events`")
            db.execSQL("DELETE FROM `blocked_users`")
            db.execSQL("DELETE FROM `content_uuids`")
            db.execSQL("DELETE FROM `event_participants`")
            db.execSQL("DELETE FROM `prospect_drafts`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even after an exception: endTransaction commits only if
            // setTransactionSuccessful was reached, and otherwise rolls back.
            super.endTransaction()
            // A full WAL checkpoint writes logged changes into the main database file; the cursor
            // is closed at once because no rows are read.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // Keeps the follow-up statement outside any transaction, for example when this call
            // was nested inside an outer transaction that is still open.
            if (!db.inTransaction()) {
                db.execSQL(isInTransactionSqlEnabled)
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap[PrireRoDao::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _specsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = ArrayList()
        return _autoMigrations
    }

    @JvmField
    @Volatile
    var _prireRoDao: PrireRoDaoImpl? = null

    override fun dao(): PrireRoDao {
        // Double-checked locking: the @Volatile field makes a published instance visible, and the
        // second check inside synchronized stops two threads from each building a PrireRoDaoImpl.
        return this._prireRoDao ?: synchronized(this) {
            this._prireRoDao ?: PrireRoDaoImpl(this).also { this@PrireRoDB_Impl._prireRoDao = it }
        }
    }
}
