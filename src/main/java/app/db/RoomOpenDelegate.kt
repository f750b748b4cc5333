/*
 * Creates, drops, opens and checks the tables of one of two Room schemas, chosen by `variant`: 0
 * handles the work tables of WorkDatabase_Impl, and any other value handles the tables of
 * PrireRoDB_Impl. Room calls these overrides while it creates, opens, migrates or resets the
 * database file, and each override branches on `variant` in the same way. The CREATE statements in
 * createAllTables and the expected TableSchema objects built in onValidateSchema describe the same
 * tables, so both must change together, or a freshly created file fails its own validation. The
 * object holds no mutable state; `database` and `variant` are fixed at construction.
 */
package app.db

import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.prirero.android.domain.db.PrireRoDB_Impl
import androidx.room.OpenDelegateAccess
import androidx.room.RoomOpenHelper.Delegate as OpenHelperDelegate
import androidx.room.util.dropFtsSyncTriggers
import schema.ColumnSchema
import schema.ForeignKeySchema
import schema.IndexSchema
import schema.TableSchema
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import text.StringTable
import java.util.HashMap
import java.util.HashSet

/**
 * Serves two unrelated Room schemas from one class. A variant of 0 selects the work tables and
 * requires `database` to be a WorkDatabase_Impl. Any other value selects the PrireRo tables and
 * requires a PrireRoDB_Impl. A mismatched pair fails with ClassCastException at the first `as` cast
 * in every override.
 */
class RoomOpenDelegate(val database: RoomDatabase, val variant: Int) : OpenHelperDelegate(12) {

    override fun onCreate(db: SqlDatabase) {
        when(variant) {
            0 -> {
                val impl = database as WorkDatabase_Impl
                if (OpenDelegateAccess.callbacks(impl) != null) {
                    val size = OpenDelegateAccess.callbacks(impl).size
                    for (i in 0 until size) {
                        (OpenDelegateAccess.callbacks(impl).get(i) as RoomDatabase.Callback).javaClass
                    }
                }
            }
            else -> {
                val impl = database as PrireRoDB_Impl
                OpenDelegateAccess.callbacks(impl)?.forEach {
                    (it as RoomDatabase.Callback).javaClass
                }
            }
        }
    }

    /**
     * Builds every table and index of the selected schema, then runs `s` and writes the identity
     * row. Each statement uses IF NOT EXISTS, so running it over a database that already has a
     * table leaves that table as it is, even if its shape differs. Only onValidateSchema would
     * catch such a difference.
     */
    override fun createAllTables(db: SqlDatabase) {
        // Read once before the branch because both variants execute the same statement, so it has
        // to be valid SQL for either schema.
        val s = StringTable.get(5727)
        when(variant) {
            0 -> {
                // Dependency is created before WorkSpec, which it references twice. SQLite accepts
                // a foreign key to a table that does not exist yet and checks it only when rows
                // are written, so this order works. Both keys cascade: once enforcement is on,
                // deleting or re-keying a WorkSpec row removes or updates the matching rows on
                // both sides of a dependency.
                db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, "
                        + "PRIMARY KEY(`work_spec_id`, `prerequisite_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) "
                        + "ON UPDATE CASCADE ON DELETE CASCADE , "
                        + "FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
                // prerequisite_id is the second column of the composite primary key, so the key's
                // own index cannot serve lookups on prerequisite_id alone; this index covers that
                // case.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
                // The table has 25 columns with `id` as the only key. Just
                // input_merger_class_name, required_network_type and content_uri_triggers lack NOT
                // NULL, and they are exactly the three that onValidateSchema marks with false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, "
                        + "`state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, "
                        + "`input_merger_class_name` TEXT, `input` BLOB NOT NULL, "
                        + "`output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, "
                        + "`interval_duration` INTEGER NOT NULL, "
                        + "`flex_duration` INTEGER NOT NULL, "
                        + "`run_attempt_count` INTEGER NOT NULL, "
                        + "`backoff_policy` INTEGER NOT NULL, "
                        + "`backoff_delay_duration` INTEGER NOT NULL, "
                        + "`period_start_time` INTEGER NOT NULL, "
                        + "`minimum_retention_duration` INTEGER NOT NULL, "
                        + "`schedule_requested_at` INTEGER NOT NULL, "
                        + "`run_in_foreground` INTEGER NOT NULL, "
                        + "`out_of_quota_policy` INTEGER NOT NULL, "
                        + "`required_network_type` INTEGER, "
                        + "`requires_charging` INTEGER NOT NULL, "
                        + "`requires_device_idle` INTEGER NOT NULL, "
                        + "`requires_battery_not_low` INTEGER NOT NULL, "
                        + "`requires_storage_not_low` INTEGER NOT NULL, "
                        + "`trigger_content_update_delay` INTEGER NOT NULL, "
                        + "`trigger_max_content_delay` INTEGER NOT NULL, "
                        + "`content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
                // Both WorkSpec indices must also appear in _indicesWorkSpec under the same names,
                // or validation reports a mismatch for WorkSpec.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
                // The key is the pair (tag, work_spec_id): one tag may be attached to many work
                // specs and one spec may carry many tags, but the same pair cannot be stored
                // twice.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, "
                        + "`work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
                // With work_spec_id as the whole primary key, each work spec has at most one
                // system_id row, and the row is removed with its WorkSpec through the cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, "
                        + "`system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Same shape as WorkTag: (name, work_spec_id) is the key, so one name can group
                // several work specs, and the separate index serves lookups by work_spec_id alone.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, "
                        + "`work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
                // Holds at most one progress blob per work spec, which is removed with its
                // WorkSpec.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, "
                        + "PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Key-value table with no foreign key, so its rows are unaffected by WorkSpec
                // deletes; long_value is the only column allowed to be NULL.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                // Runs after every work table exists and before room_master_table is written.
                db.execSQL(s)
                // INSERT OR REPLACE keeps a single row with id 42. Running createAllTables again
                // overwrites the stored hash instead of failing on a duplicate key. Each variant
                // writes its own fixed hash string.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            }
            else -> {
                // 11 columns keyed by `id`. The NOT NULL columns are id, type, credentials,
                // expired and maxRefreshDelay, and they are the ones marked true in
                // _columnsAccounts.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, "
                        + "`type` TEXT NOT NULL, "
                        + "`branding` TEXT, "
                        + "`endpoint` TEXT, "
                        + "`credentials` TEXT NOT NULL, "
                        + "`expired` INTEGER NOT NULL, "
                        + "`identifier` TEXT, "
                        + "`lastInvitationRefresh` TEXT, "
                        + "`maxRefreshDelay` INTEGER NOT NULL, "
                        + "`metaData` TEXT, "
                        + "`token` TEXT, "
                        + "PRIMARY KEY(`id`))"
                )
                // The key is (endPoint, appEIDPID), so one cached row is stored per pair. Writing
                // the same pair again with a plain INSERT fails on the key.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, "
                        + "`appEIDPID` TEXT NOT NULL, "
                        + "`paramsHash` INTEGER NOT NULL, "
                        + "`responseJson` TEXT, "
                        + "PRIMARY KEY(`endPoint`, `appEIDPID`))"
                )
                // The primary key index leads with endPoint, so SQLite cannot use it for a filter
                // on appEIDPID alone; this index provides that lookup.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` "
                        + "(`appEIDPID`)"
                )
                // 42 NOT NULL columns with appEIDPID as the single primary key, so eid and pid may
                // repeat across rows as long as appEIDPID differs. Inserting a row with any of
                // these columns null fails.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, "
                        + "`pid` TEXT NOT NULL, "
                        + "`appEIDPID` TEXT NOT NULL, "
                        + "`actCode` TEXT NOT NULL, "
                        + "`authKey` TEXT NOT NULL, "
                        + "`imgUrl` TEXT NOT NULL, "
                        + "`isActivating` INTEGER NOT NULL, "
                        + "`isInvitation` INTEGER NOT NULL, "
                        + "`isTestEvent` INTEGER NOT NULL, "
                        + "`languages` TEXT NOT NULL, "
                        + "`mixPanelPID` TEXT NOT NULL, "
                        + "`activationUUID` TEXT NOT NULL, "
                        + "`privateKey` TEXT NOT NULL, "
                        + "`manifest` TEXT NOT NULL, "
                        + "`nodeUrl` TEXT NOT NULL, "
                        + "`parentEvent` TEXT NOT NULL, "
                        + "`categoryId` TEXT NOT NULL, "
                        + "`eventDescription` TEXT NOT NULL, "
                        + "`eventSettings` TEXT NOT NULL, "
                        + "`eventConfig` TEXT NOT NULL, "
                        + "`eventActions` TEXT NOT NULL, "
                        + "`i18n` TEXT NOT NULL, "
                        + "`analyticsEndpoint` TEXT NOT NULL, "
                        + "`theme` TEXT NOT NULL, "
                        + "`allNavs` TEXT NOT NULL, "
                        + "`menuItems` TEXT NOT NULL, "
                        + "`bottomBarItems` TEXT NOT NULL, "
                        + "`offlineBannerUrl` TEXT NOT NULL, "
                        + "`offlineAgenda` TEXT NOT NULL, "
                        + "`lastOfflineRefreshMillis` INTEGER NOT NULL, "
                        + "`dynamicExtensions` TEXT NOT NULL, "
                        + "`config` TEXT NOT NULL, "
                        + "`user` TEXT NOT NULL, "
                        + "`timeZoneName` TEXT NOT NULL, "
                        + "`stage` TEXT NOT NULL, "
                        + "`activeEvent` INTEGER NOT NULL, "
                        + "`isActivationStoryboardChecked` INTEGER NOT NULL, "
                        + "`streamID3Enabled` TEXT NOT NULL, "
                        + "`anonymizedPid` TEXT NOT NULL, "
                        + "`lastParticipantsSync` INTEGER NOT NULL, "
                        + "`whiteLabelDomain` TEXT NOT NULL, "
                        + "`metadata` TEXT NOT NULL, "
                        + "PRIMARY KEY(`appEIDPID`))"
                )
                // `id` is an INTEGER PRIMARY KEY, so it aliases the rowid, and AUTOINCREMENT stops
                // ids of deleted rows from being handed out again. Deleting an events row cascades
                // to its locks. Under NO ACTION, an update that changes events.appEIDPID while
                // locks still point at the old value fails once foreign keys are enforced.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` "
                    + "INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY"
                    + "(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION "
                    + "ON DELETE CASCADE )"
                )
                // Indexing the child column of the foreign key lets the cascading delete from
                // events find matching lock rows without scanning the whole table.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` "
                        + "(`appEIDPID`)"
                )
                // One row per appEidPid; `events` is a single NOT NULL text value, so each key
                // maps to one stored string.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, "
                        + "`events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))"
                )
                // The key is the pair (appEidPid, pid), so storing the same pid twice under one
                // appEidPid violates the key.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT "
                        + "NOT NULL, `pid` TEXT NOT NULL, PRIMARY "
                        + "KEY(`appEidPid`, `pid`))")
                // Like analytics_events, one NOT NULL text value per appEidPid.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `content_uuids` "
                        + "(`appEidPid` TEXT NOT NULL, "
                        + "`uuids` TEXT NOT NULL, "
                        + "PRIMARY KEY(`appEidPid`))")
                // The key is (appEidPid, paxId) in that order, even though paxId comes first in
                // the column list; onValidateSchema mirrors this with positions 1 and 2.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `event_participants` "
                        + "(`paxId` TEXT NOT NULL, "
                        + "`fpExtId` TEXT NOT NULL, "
                        + "`doc` TEXT NOT NULL, "
                        + "`status` TEXT NOT NULL, "
                        + "`appEidPid` TEXT NOT NULL, "
                        + "PRIMARY KEY(`appEidPid`, `paxId`))")
                // The key is (appEidPid, timestamp). `id` is not part of it, so two drafts with
                // the same appEidPid and timestamp conflict even if their ids differ.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `prospect_drafts` "
                        + "(`appEidPid` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`data` TEXT NOT NULL, "
                        + "`timestamp` INTEGER NOT NULL, "
                        + "`image` TEXT NOT NULL, "
                        + "PRIMARY KEY(`appEidPid`, `timestamp`))")
                // The same statement the work variant runs, executed here after the last table and
                // before the identity row is written.
                db.execSQL(s)
                // Same INSERT OR REPLACE as the work variant, with this schema's own identity hash
                // under id 42.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,"
                        + "identity_hash)"
                        + " VALUES(42, '7ed319ae8145d01f2426c2381130310b')")
            }
        }
    }

    /**
     * Drops only the tables of the selected variant. room_master_table is not touched.
     */
    override fun dropAllTables(db: SqlDatabase) {
        when(variant) {
            0 -> {
                // With foreign keys enforced, SQLite runs an implicit DELETE when a parent table
                // is dropped, so dropping WorkSpec fires the cascades on any child table that
                // still exists. Dependency goes first, and the other children follow WorkSpec.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                val impl = database as WorkDatabase_Impl
                if (OpenDelegateAccess.callbacks(impl) != null) {
                    val size = OpenDelegateAccess.callbacks(impl).size
                    for (i in 0 until size) {
                        (OpenDelegateAccess.callbacks(impl).get(i) as RoomDatabase.Callback).javaClass
                    }
                }
            }
            else -> {
                // events is dropped before event_locks, so with enforcement on, the implicit
                // delete of events rows cascades into event_locks just before that table is
                // dropped too.
                db.execSQL("DROP TABLE IF EXISTS `accounts`")
                db.execSQL("DROP TABLE IF EXISTS `responses`")
                db.execSQL("DROP TABLE IF EXISTS `events`")
                db.execSQL("DROP TABLE IF EXISTS `event_locks`")
                db.execSQL("DROP TABLE IF EXISTS `analytics_events`")
                db.execSQL("DROP TABLE IF EXISTS `blocked_users`")
                db.execSQL("DROP TABLE IF EXISTS `content_uuids`")
                db.execSQL("DROP TABLE IF EXISTS `event_participants`")
                db.execSQL("DROP TABLE IF EXISTS `prospect_drafts`")
                val impl = database as PrireRoDB_Impl
                OpenDelegateAccess.callbacks(impl)?.forEach {
                    (it as RoomDatabase.Callback).javaClass
                }
            }
        }
    }

    /**
     * Neither variant runs anything before a migration.
     */
    override fun onPreMigrate(db: SqlDatabase) = Unit

    /**
     * Called on every open, in a fixed order for both variants: bind the connection, turn on
     * foreign key enforcement, start invalidation tracking, then run each registered callback's
     * onOpen.
     */
    override fun onOpen(db: SqlDatabase) {
        when(variant) {
            0 -> {
                val impl = database as WorkDatabase_Impl
                // Binds this connection to the Room database object before anything else runs on
                // it.
                OpenDelegateAccess.setDatabase(impl, db)
                db.execSQL("PRAGMA foreign_keys = ON")
                OpenDelegateAccess.initInvalidationTracker(impl, db)
                // Callbacks run in list order with enforcement already on, so any rows they delete
                // go through the cascades.
                if (OpenDelegateAccess.callbacks(impl) != null) {
                    val size = OpenDelegateAccess.callbacks(impl).size
                    for (i in 0 until size) {
                        (OpenDelegateAccess.callbacks(impl).get(i) as RoomDatabase.Callback).let { callback ->
                            // the cleanup callback prunes finished work in its own transaction on every open
                            callback.onOpen(db)
                        }
                    }
                }
            }
            else -> {
                // Same sequence as the work branch, for PrireRoDB_Impl.
                val impl = database as PrireRoDB_Impl
                OpenDelegateAccess.setDatabase(impl, db)
                db.execSQL("PRAGMA foreign_keys = ON")
                OpenDelegateAccess.initInvalidationTracker(impl, db)
                // The safe call skips the loop when callbacks(impl) returns null, matching the
                // explicit null check in the work branch.
                OpenDelegateAccess.callbacks(impl)?.forEach { item ->
                    (item as RoomDatabase.Callback).let { callback ->
                        // An exception stops the remaining callbacks.
                        callback.onOpen(db)
                    }
                }
            }
        }
    }

    /**
     * Both variants run the same post-migration step, dropFtsSyncTriggers on the migrated
     * connection.
     */
    override fun onPostMigrate(db: SqlDatabase) {
        when(variant) {
            0 -> {
                dropFtsSyncTriggers(db)
            }
            else -> {
                dropFtsSyncTriggers(db)
            }
        }
    }

    /**
     * Compares the live tables with the expected schema one table at a time, in a fixed order. For
     * each table it builds a TableSchema from literals, reads the actual one with
     * TableSchema.read, and returns a failure at the first mismatch, so later tables are never
     * checked. A result of (true, null) means every listed table matched. Only the tables created
     * above are checked.
     */
    override fun onValidateSchema(db: SqlDatabase): ValidationResult {
        return when(variant) {
            0 -> {
                // In every ColumnSchema here, the second argument follows the column's place in
                // the PRIMARY KEY clause of createAllTables, and 0 marks a non-key column.
                // work_spec_id is 1 and prerequisite_id is 2, matching PRIMARY KEY(work_spec_id,
                // prerequisite_id). The fifth argument is true exactly where the column is NOT
                // NULL.
                val _columnsDependency = HashMap<String, ColumnSchema>(2)
                _columnsDependency.put("work_spec_id",
                    ColumnSchema("work_spec_id", 1, 1, "TEXT", true, null))
                _columnsDependency.put("prerequisite_id",
                    ColumnSchema("prerequisite_id", 2, 1, "TEXT", true, null))
                // The child columns come before the parent columns: listOf("work_spec_id") to
                // listOf("id") mirrors FOREIGN KEY(work_spec_id) REFERENCES WorkSpec(id). Two
                // entries are needed because Dependency has two keys into WorkSpec.
                val _foreignKeysDependency = HashSet<ForeignKeySchema>(2)
                _foreignKeysDependency.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("work_spec_id"), listOf("id")))
                _foreignKeysDependency.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("prerequisite_id"), listOf("id")))
                val _indicesDependency = HashSet<IndexSchema>(2)
                _indicesDependency.add(IndexSchema("index_Dependency_work_spec_id",
                    listOf("work_spec_id")))
                _indicesDependency.add(IndexSchema("index_Dependency_prerequisite_id",
                    listOf("prerequisite_id")))
                val _infoDependency = TableSchema("Dependency", _columnsDependency, _foreignKeysDependency,
                    _indicesDependency)
                // The equals check compares this read-back schema with the one built from
                // literals.
                val _existingDependency = TableSchema.read(db, "Dependency")
                if (!_infoDependency.equals(_existingDependency)) {
                    // The message names the table and the entity class, then prints both schemas.
                    // For example, a missing prerequisite_id index shows the two index sets
                    // differing between the Expected and Found blocks.
                    return ValidationResult(false, "Dependency(androidx.work.impl"
                            + ".model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency)
                }
                // The 25 entries mirror the WorkSpec CREATE statement. The map's initial capacity
                // is only a sizing hint, so adding a column needs a new put here and a matching
                // change in createAllTables, not a change to the number.
                val _columnsWorkSpec = HashMap<String, ColumnSchema>(25)
                _columnsWorkSpec.put("id", ColumnSchema("id", 1, 1, "TEXT", true, null))
                _columnsWorkSpec.put("state", ColumnSchema("state", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("worker_class_name",
                    ColumnSchema("worker_class_name", 0, 1, "TEXT", true, null))
                _columnsWorkSpec.put("input_merger_class_name",
                    ColumnSchema("input_merger_class_name", 0, 1, "TEXT", false, null))
                _columnsWorkSpec.put("input", ColumnSchema("input", 0, 1, "BLOB", true, null))
                _columnsWorkSpec.put("output", ColumnSchema("output", 0, 1, "BLOB", true, null))
                _columnsWorkSpec.put("initial_delay",
                    ColumnSchema("initial_delay", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("interval_duration",
                    ColumnSchema("interval_duration", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("flex_duration",
                    ColumnSchema("flex_duration", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("run_attempt_count",
                    ColumnSchema("run_attempt_count", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("backoff_policy",
                    ColumnSchema("backoff_policy", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("backoff_delay_duration",
                    ColumnSchema("backoff_delay_duration", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("period_start_time",
                    ColumnSchema("period_start_time", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("minimum_retention_duration",
                    ColumnSchema("minimum_retention_duration", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("schedule_requested_at",
                    ColumnSchema("schedule_requested_at", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("run_in_foreground",
                    ColumnSchema("run_in_foreground", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("out_of_quota_policy",
                    ColumnSchema("out_of_quota_policy", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("required_network_type",
                    ColumnSchema("required_network_type", 0, 1, "INTEGER", false, null))
                _columnsWorkSpec.put("requires_charging",
                    ColumnSchema("requires_charging", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("requires_device_idle",
                    ColumnSchema("requires_device_idle", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("requires_battery_not_low",
                    ColumnSchema("requires_battery_not_low", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("requires_storage_not_low",
                    ColumnSchema("requires_storage_not_low", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("trigger_content_update_delay",
                    ColumnSchema("trigger_content_update_delay", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("trigger_max_content_delay",
                    ColumnSchema("trigger_max_content_delay", 0, 1, "INTEGER", true, null))
                _columnsWorkSpec.put("content_uri_triggers",
                    ColumnSchema("content_uri_triggers", 0, 1, "BLOB", false, null))
                // An empty set is still required: WorkSpec is the referenced parent and has no
                // foreign keys of its own, and the live table must report none too.
                val _foreignKeysWorkSpec = HashSet<ForeignKeySchema>(0)
                val _indicesWorkSpec = HashSet<IndexSchema>(2)
                _indicesWorkSpec.add(IndexSchema("index_WorkSpec_schedule_requested_at",
                    listOf("schedule_requested_at")))
                _indicesWorkSpec.add(IndexSchema("index_WorkSpec_period_start_time",
                    listOf("period_start_time")))
                val _infoWorkSpec = TableSchema("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec,
                    _indicesWorkSpec)
                val _existingWorkSpec = TableSchema.read(db, "WorkSpec")
                if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                    return ValidationResult(false, "WorkSpec(androidx.work.impl"
                            + ".model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec)
                }
                // tag is key position 1 and work_spec_id is position 2, matching PRIMARY KEY(tag,
                // work_spec_id).
                val _columnsWorkTag = HashMap<String, ColumnSchema>(2)
                _columnsWorkTag.put("tag", ColumnSchema("tag", 1, 1, "TEXT", true, null))
                _columnsWorkTag.put("work_spec_id",
                    ColumnSchema("work_spec_id", 2, 1, "TEXT", true, null))
                val _foreignKeysWorkTag = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkTag.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("work_spec_id"), listOf("id")))
                val _indicesWorkTag = HashSet<IndexSchema>(1)
                _indicesWorkTag.add(IndexSchema("index_WorkTag_work_spec_id",
                    listOf("work_spec_id")))
                val _infoWorkTag = TableSchema("WorkTag", _columnsWorkTag, _foreignKeysWorkTag,
                    _indicesWorkTag)
                val _existingWorkTag = TableSchema.read(db, "WorkTag")
                if (!_infoWorkTag.equals(_existingWorkTag)) {
                    return ValidationResult(false, "WorkTag(androidx.work.impl"
                            + ".model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag)
                }
                // work_spec_id is the sole key (position 1), system_id is a plain NOT NULL
                // integer, and no index is expected.
                val _columnsSystemIdInfo = HashMap<String, ColumnSchema>(2)
                _columnsSystemIdInfo.put("work_spec_id",
                    ColumnSchema("work_spec_id", 1, 1, "TEXT", true, null))
                _columnsSystemIdInfo.put("system_id",
                    ColumnSchema("system_id", 0, 1, "INTEGER", true, null))
                val _foreignKeysSystemIdInfo = HashSet<ForeignKeySchema>(1)
                _foreignKeysSystemIdInfo.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("work_spec_id"), listOf("id")))
                val _indicesSystemIdInfo = HashSet<IndexSchema>(0)
                val _infoSystemIdInfo = TableSchema("SystemIdInfo", _columnsSystemIdInfo,
                    _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
                val _existingSystemIdInfo = TableSchema.read(db, "SystemIdInfo")
                if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                    return ValidationResult(false, "SystemIdInfo(androidx.work.impl"
                            + ".model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo)
                }
                // name is 1 and work_spec_id is 2, following PRIMARY KEY(name, work_spec_id), with
                // one foreign key and one index as in the CREATE statements.
                val _columnsWorkName = HashMap<String, ColumnSchema>(2)
                _columnsWorkName.put("name", ColumnSchema("name", 1, 1, "TEXT", true, null))
                _columnsWorkName.put("work_spec_id",
                    ColumnSchema("work_spec_id", 2, 1, "TEXT", true, null))
                val _foreignKeysWorkName = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkName.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("work_spec_id"), listOf("id")))
                val _indicesWorkName = HashSet<IndexSchema>(1)
                _indicesWorkName.add(IndexSchema("index_WorkName_work_spec_id",
                    listOf("work_spec_id")))
                val _infoWorkName = TableSchema("WorkName", _columnsWorkName, _foreignKeysWorkName,
                    _indicesWorkName)
                val _existingWorkName = TableSchema.read(db, "WorkName")
                if (!_infoWorkName.equals(_existingWorkName)) {
                    return ValidationResult(false, "WorkName(androidx.work.impl"
                            + ".model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName)
                }
                // work_spec_id is the only key column, and progress must be a NOT NULL BLOB.
                val _columnsWorkProgress = HashMap<String, ColumnSchema>(2)
                _columnsWorkProgress.put("work_spec_id",
                    ColumnSchema("work_spec_id", 1, 1, "TEXT", true, null))
                _columnsWorkProgress.put("progress",
                    ColumnSchema("progress", 0, 1, "BLOB", true, null))
                val _foreignKeysWorkProgress = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkProgress.add(ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                    listOf("work_spec_id"), listOf("id")))
                val _indicesWorkProgress = HashSet<IndexSchema>(0)
                val _infoWorkProgress = TableSchema("WorkProgress", _columnsWorkProgress,
                    _foreignKeysWorkProgress, _indicesWorkProgress)
                val _existingWorkProgress = TableSchema.read(db, "WorkProgress")
                if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                    return ValidationResult(false, "WorkProgress(androidx.work.impl"
                            + ".model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress)
                }
                // long_value is marked false because the CREATE statement leaves it nullable. No
                // keys to other tables and no indices are expected.
                val _columnsPreference = HashMap<String, ColumnSchema>(2)
                _columnsPreference.put("key", ColumnSchema("key", 1, 1, "TEXT", true, null))
                _columnsPreference.put("long_value",
                    ColumnSchema("long_value", 0, 1, "INTEGER", false, null))
                val _foreignKeysPreference = HashSet<ForeignKeySchema>(0)
                val _indicesPreference = HashSet<IndexSchema>(0)
                val _infoPreference = TableSchema("Preference", _columnsPreference,
                    _foreignKeysPreference, _indicesPreference)
                val _existingPreference = TableSchema.read(db, "Preference")
                if (!_infoPreference.equals(_existingPreference)) {
                    return ValidationResult(false, "Preference(androidx.work.impl"
                            + ".model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference)
                }
                // Reached only when all seven work tables compared equal.
                ValidationResult(true, null)
            }
            else -> {
                // 11 columns keyed by id alone (position 1). The six columns marked false are the
                // six declared without NOT NULL.
                val _columnsAccounts = HashMap<String, ColumnSchema>(11)
                _columnsAccounts.put("id", ColumnSchema("id", 1, 1, "TEXT", true, null))
                _columnsAccounts.put("type", ColumnSchema("type", 0, 1, "TEXT", true, null))
                _columnsAccounts.put("branding", ColumnSchema("branding", 0, 1, "TEXT", false, null))
                _columnsAccounts.put("endpoint", ColumnSchema("endpoint", 0, 1, "TEXT", false, null))
                _columnsAccounts.put("credentials", ColumnSchema("credentials", 0, 1, "TEXT", true, null))
                _columnsAccounts.put("expired", ColumnSchema("expired", 0, 1, "INTEGER", true, null))
                _columnsAccounts.put("identifier", ColumnSchema("identifier", 0, 1, "TEXT", false, null))
                _columnsAccounts.put(
                    "lastInvitationRefresh",
                    ColumnSchema("lastInvitationRefresh", 0, 1, "TEXT", false, null)
                )
                _columnsAccounts.put(
                    "maxRefreshDelay",
                    ColumnSchema("maxRefreshDelay", 0, 1, "INTEGER", true, null)
                )
                _columnsAccounts.put("metaData", ColumnSchema("metaData", 0, 1, "TEXT", false, null))
                _columnsAccounts.put("token", ColumnSchema("token", 0, 1, "TEXT", false, null))
                val _foreignKeysAccounts = HashSet<ForeignKeySchema>(0)
                val _indicesAccounts = HashSet<IndexSchema>(0)
                val _infoAccounts = TableSchema("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts)
                val _existingAccounts = TableSchema.read(db, "accounts")
                if (!_infoAccounts.equals(_existingAccounts)) {
                    return ValidationResult(false, "accounts(com.prirero.android.domain"
                            + ".db.dto.DBAccount).\n"
                            + " Expected:\n" + _infoAccounts + "\n"
                            + " Found:\n" + _existingAccounts)
                }
                // endPoint is position 1 and appEIDPID is position 2, matching PRIMARY
                // KEY(`endPoint`, `appEIDPID`).
                val _columnsResponses = HashMap<String, ColumnSchema>(4)
                _columnsResponses.put("endPoint", ColumnSchema("endPoint", 1, 1, "TEXT", true, null))
                _columnsResponses.put("appEIDPID", ColumnSchema("appEIDPID", 2, 1, "TEXT", true, null))
                _columnsResponses.put("paramsHash", ColumnSchema("paramsHash", 0, 1, "INTEGER", true, null))
                _columnsResponses.put("responseJson", ColumnSchema("responseJson", 0, 1, "TEXT", false, null))
                val _foreignKeysResponses = HashSet<ForeignKeySchema>(0)
                val _indicesResponses = HashSet<IndexSchema>(1)
                // The expected index uses the four-argument IndexSchema form with an ASC order for
                // appEIDPID, while the work tables use the two-argument form; the name must match
                // the CREATE INDEX statement.
                _indicesResponses.add(
                    IndexSchema("index_responses_appEIDPID", false,
                        listOf("appEIDPID"),
                        listOf("ASC")))
                val _infoResponses = TableSchema("responses", _columnsResponses, _foreignKeysResponses,
                    _indicesResponses)
                val _existingResponses = TableSchema.read(db, "responses")
                if (!_infoResponses
                        .equals(_existingResponses)
                ) {
                    return ValidationResult(false, "responses(com.prirero.android"
                            + ".domain.db.dto.DBCachedResponse).\n"
                            + " Expected:\n" + _infoResponses + "\n"
                            + " Found:\n" + _existingResponses)
                }
                // 42 entries, one per column of the events CREATE statement. Only appEIDPID
                // carries key position 1, and every entry is marked NOT NULL.
                val _columnsEvents = HashMap<String, ColumnSchema>(42)
                _columnsEvents.put("eid", ColumnSchema("eid", 0, 1, "TEXT", true, null))
                _columnsEvents.put("pid", ColumnSchema("pid", 0, 1, "TEXT", true, null))
                _columnsEvents.put("appEIDPID", ColumnSchema("appEIDPID", 1, 1, "TEXT", true, null))
                _columnsEvents.put("actCode", ColumnSchema("actCode", 0, 1, "TEXT", true, null))
                _columnsEvents.put("authKey", ColumnSchema("authKey", 0, 1, "TEXT", true, null))
                _columnsEvents.put("imgUrl", ColumnSchema("imgUrl", 0, 1, "TEXT", true, null))
                _columnsEvents.put("isActivating", ColumnSchema("isActivating", 0, 1, "INTEGER", true, null))
                _columnsEvents.put("isInvitation", ColumnSchema("isInvitation", 0, 1, "INTEGER", true, null))
                _columnsEvents.put("isTestEvent", ColumnSchema("isTestEvent", 0, 1, "INTEGER", true, null))
                _columnsEvents.put("languages", ColumnSchema("languages", 0, 1, "TEXT", true, null))
                _columnsEvents.put("mixPanelPID", ColumnSchema("mixPanelPID", 0, 1, "TEXT", true, null))
                _columnsEvents.put("activationUUID", ColumnSchema("activationUUID", 0, 1, "TEXT", true, null))
                _columnsEvents.put("privateKey", ColumnSchema("privateKey", 0, 1, "TEXT", true, null))
                _columnsEvents.put("manifest", ColumnSchema("manifest", 0, 1, "TEXT", true, null))
                _columnsEvents.put("nodeUrl", ColumnSchema("nodeUrl", 0, 1, "TEXT", true, null))
                _columnsEvents.put("parentEvent", ColumnSchema("parentEvent", 0, 1, "TEXT", true, null))
                _columnsEvents.put("categoryId", ColumnSchema("categoryId", 0, 1, "TEXT", true, null))
                _columnsEvents.put("eventDescription", ColumnSchema("eventDescription", 0, 1, "TEXT", true, null))
                _columnsEvents.put("eventSettings", ColumnSchema("eventSettings", 0, 1, "TEXT", true, null))
                _columnsEvents.put("eventConfig", ColumnSchema("eventConfig", 0, 1, "TEXT", true, null))
                _columnsEvents.put("eventActions", ColumnSchema("eventActions", 0, 1, "TEXT", true, null))
                _columnsEvents.put("i18n", ColumnSchema("i18n", 0, 1, "TEXT", true, null))
                _columnsEvents.put("analyticsEndpoint", ColumnSchema("analyticsEndpoint", 0, 1, "TEXT", true, null))
                _columnsEvents.put("theme", ColumnSchema("theme", 0, 1, "TEXT", true, null))
                _columnsEvents.put("allNavs", ColumnSchema("allNavs", 0, 1, "TEXT", true, null))
                _columnsEvents.put("menuItems", ColumnSchema("menuItems", 0, 1, "TEXT", true, null))
                _columnsEvents.put("bottomBarItems", ColumnSchema("bottomBarItems", 0, 1, "TEXT", true, null))
                _columnsEvents.put("offlineBannerUrl", ColumnSchema("offlineBannerUrl", 0, 1, "TEXT", true, null))
                _columnsEvents.put("offlineAgenda", ColumnSchema("offlineAgenda", 0, 1, "TEXT", true, null))
                _columnsEvents.put(
                    "lastOfflineRefreshMillis",
                    ColumnSchema("lastOfflineRefreshMillis", 0, 1, "INTEGER", true, null)
                )
                _columnsEvents.put("dynamicExtensions", ColumnSchema("dynamicExtensions", 0, 1, "TEXT", true, null))
                _columnsEvents.put("config", ColumnSchema("config", 0, 1, "TEXT", true, null))
                _columnsEvents.put("user", ColumnSchema("user", 0, 1, "TEXT", true, null))
                _columnsEvents.put("timeZoneName", ColumnSchema("timeZoneName", 0, 1, "TEXT", true, null))
                _columnsEvents.put("stage", ColumnSchema("stage", 0, 1, "TEXT", true, null))
                _columnsEvents.put("activeEvent", ColumnSchema("activeEvent", 0, 1, "INTEGER", true, null))
                _columnsEvents.put(
                    "isActivationStoryboardChecked",
                    ColumnSchema("isActivationStoryboardChecked", 0, 1, "INTEGER", true, null)
                )
                _columnsEvents.put("streamID3Enabled", ColumnSchema("streamID3Enabled", 0, 1, "TEXT", true, null))
                _columnsEvents.put("anonymizedPid", ColumnSchema("anonymizedPid", 0, 1, "TEXT", true, null))
                _columnsEvents.put(
                    "lastParticipantsSync",
                    ColumnSchema("lastParticipantsSync", 0, 1, "INTEGER", true, null)
                )
                _columnsEvents.put("whiteLabelDomain", ColumnSchema("whiteLabelDomain", 0, 1, "TEXT", true, null))
                _columnsEvents.put("metadata", ColumnSchema("metadata", 0, 1, "TEXT", true, null))
                // events declares no foreign keys or indices, so both expected sets stay empty,
                // although event_locks refers to this table.
                val _foreignKeysEvents = HashSet<ForeignKeySchema>(0)
                val _indicesEvents = HashSet<IndexSchema>(0)
                val _infoEvents = TableSchema("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                val _existingEvents = TableSchema.read(db, "events")
                if (!_infoEvents.equals(_existingEvents)) {
                    return ValidationResult(false, "events(com.prirero.android.domain"
                            + ".data.model.PrireRoEvent).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents)
                }
                // id is key position 1 as the INTEGER PRIMARY KEY AUTOINCREMENT column, and code
                // is the only nullable column.
                val _columnsEventLocks = HashMap<String, ColumnSchema>(5)
                _columnsEventLocks.put("id", ColumnSchema("id", 1, 1, "INTEGER", true, null))
                _columnsEventLocks.put("appEIDPID", ColumnSchema("appEIDPID", 0, 1, "TEXT", true, null))
                _columnsEventLocks.put(
                    "areBiometricsEnabled",
                    ColumnSchema("areBiometricsEnabled", 0, 1, "INTEGER", true, null)
                )
                _columnsEventLocks.put("attempts", ColumnSchema("attempts", 0, 1, "INTEGER", true, null))
                _columnsEventLocks.put("code", ColumnSchema("code", 0, 1, "TEXT", false, null))
                // The two action strings must agree with the ON DELETE CASCADE and ON UPDATE NO
                // ACTION clauses written for event_locks, or validation fails on a freshly created
                // file.
                val _foreignKeysEventLocks = HashSet<ForeignKeySchema>(1)
                _foreignKeysEventLocks.add(
                    ForeignKeySchema("events", "CASCADE",
                        "NO ACTION",
                        listOf("appEIDPID"),
                        listOf("appEIDPID")))
                // Mirrors index_event_locks_appEIDPID from createAllTables, in the same
                // four-argument form used for responses.
                val _indicesEventLocks = HashSet<IndexSchema>(1)
                _indicesEventLocks.add(
                    IndexSchema(
                        "index_event_locks_appEIDPID", false,
                        listOf("appEIDPID"),
                        listOf("ASC")))
                val _infoEventLocks = TableSchema("event_locks", _columnsEventLocks, _foreignKeysEventLocks,
                    _indicesEventLocks)
                val _existingEventLocks = TableSchema.read(db, "event_locks")
                if (!_infoEventLocks
                        .equals(_existingEventLocks)
                ) {
                    return ValidationResult(false, "event_locks(com.prirero.android"
                            + ".domain.db.dto.DBEventLock).\n"
                            + " Expected:\n" + _infoEventLocks + "\n"
                            + " Found:\n" + _existingEventLocks)
                }
                // appEidPid is the sole key and events is a NOT NULL text column, with no foreign
                // keys and no indices.
                val _columnsAnalyticsEvents = HashMap<String, ColumnSchema>(2)
                _columnsAnalyticsEvents.put("appEidPid",
                    ColumnSchema("appEidPid", 1, 1, "TEXT", true, null))
                _columnsAnalyticsEvents.put("events",
                    ColumnSchema("events", 0, 1, "TEXT", true, null))
                val _foreignKeysAnalyticsEvents = HashSet<ForeignKeySchema>(0)
                val _indicesAnalyticsEvents = HashSet<IndexSchema>(0)
                val _infoAnalyticsEvents = TableSchema("analytics_events", _columnsAnalyticsEvents,
                    _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents)
                val _existingAnalyticsEvents = TableSchema.read(db, "analytics_events")
                if (!_infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
                    return ValidationResult(false, "analytics_events(com.prirero.android"
                            + ".domain.db.dto.DBPendingAnalyticsEvents).\n"
                            + " Expected:\n" + _infoAnalyticsEvents + "\n"
                            + " Found:\n" + _existingAnalyticsEvents)
                }
                // appEidPid is 1 and pid is 2, matching PRIMARY KEY(`appEidPid`, `pid`).
                val _columnsBlockedUsers = HashMap<String, ColumnSchema>(2)
                _columnsBlockedUsers.put("appEidPid",
                    ColumnSchema("appEidPid", 1, 1, "TEXT", true, null))
                _columnsBlockedUsers.put("pid", ColumnSchema("pid", 2, 1, "TEXT", true, null))
                val _foreignKeysBlockedUsers = HashSet<ForeignKeySchema>(0)
                val _indicesBlockedUsers = HashSet<IndexSchema>(0)
                val _infoBlockedUsers = TableSchema("blocked_users", _columnsBlockedUsers,
                    _foreignKeysBlockedUsers, _indicesBlockedUsers)
                val _existingBlockedUsers = TableSchema.read(db, "blocked_users")
                if (!_infoBlockedUsers.equals(_existingBlockedUsers)) {
                    return ValidationResult(false, "blocked_users(com.prirero.android"
                            + ".domain.db.dto.DBBlockedUser).\n"
                            + " Expected:\n" + _infoBlockedUsers + "\n"
                            + " Found:\n" + _existingBlockedUsers)
                }
                // One key column, appEidPid, plus the NOT NULL uuids text column.
                val _columnsContentUuids = HashMap<String, ColumnSchema>(2)
                _columnsContentUuids.put("appEidPid",
                    ColumnSchema("appEidPid", 1, 1, "TEXT", true, null))
                _columnsContentUuids.put("uuids", ColumnSchema("uuids", 0, 1, "TEXT", true, null))
                val _foreignKeysContentUuids = HashSet<ForeignKeySchema>(0)
                val _indicesContentUuids = HashSet<IndexSchema>(0)
                val _infoContentUuids = TableSchema("content_uuids", _columnsContentUuids,
                    _foreignKeysContentUuids, _indicesContentUuids)
                val _existingContentUuids = TableSchema.read(db, "content_uuids")
                if (!_infoContentUuids.equals(_existingContentUuids)) {
                    return ValidationResult(false, "content_uuids(com.prirero.android"
                            + ".domain.db.dto.DBContentUuids).\n"
                            + " Expected:\n" + _infoContentUuids + "\n"
                            + " Found:\n" + _existingContentUuids)
                }
                // paxId is put first but carries position 2, and appEidPid carries 1. The
                // positions follow PRIMARY KEY(appEidPid, paxId), not the order of the puts.
                val _columnsEventParticipants = HashMap<String, ColumnSchema>(5)
                _columnsEventParticipants.put("paxId",
                    ColumnSchema("paxId", 2, 1, "TEXT", true, null))
                _columnsEventParticipants.put("fpExtId",
                    ColumnSchema("fpExtId", 0, 1, "TEXT", true, null))
                _columnsEventParticipants.put("doc",
                    ColumnSchema("doc", 0, 1, "TEXT", true, null))
                _columnsEventParticipants.put("status",
                    ColumnSchema("status", 0, 1, "TEXT", true, null))
                _columnsEventParticipants.put("appEidPid",
                    ColumnSchema("appEidPid", 1, 1, "TEXT", true, null))
                val _foreignKeysEventParticipants = HashSet<ForeignKeySchema>(0)
                val _indicesEventParticipants = HashSet<IndexSchema>(0)
                val _infoEventParticipants = TableSchema("event_participants", _columnsEventParticipants,
                    _foreignKeysEventParticipants, _indicesEventParticipants)
                val _existingEventParticipants = TableSchema.read(db, "event_participants")
                if (!_infoEventParticipants.equals(_existingEventParticipants)) {
                    return ValidationResult(false, "event_participants(com.prirero"
                            + ".android.attendancescanner.db.EventParticipant).\n"
                            + " Expected:\n" + _infoEventParticipants + "\n"
                            + " Found:\n" + _existingEventParticipants)
                }
                // appEidPid is 1 and timestamp is 2, while id is a plain column with 0, matching
                // PRIMARY KEY(`appEidPid`, `timestamp`).
                val _columnsProspectDrafts = HashMap<String, ColumnSchema>(5)
                _columnsProspectDrafts.put("appEidPid",
                    ColumnSchema("appEidPid", 1, 1, "TEXT", true, null))
                _columnsProspectDrafts.put("id", ColumnSchema("id", 0, 1, "TEXT", true, null))
                _columnsProspectDrafts.put("data", ColumnSchema("data", 0, 1, "TEXT", true, null))
                _columnsProspectDrafts.put("timestamp",
                    ColumnSchema("timestamp", 2, 1, "INTEGER", true, null))
                _columnsProspectDrafts.put("image",
                    ColumnSchema("image", 0, 1, "TEXT", true, null))
                val _foreignKeysProspectDrafts = HashSet<ForeignKeySchema>(0)
                val _indicesProspectDrafts = HashSet<IndexSchema>(0)
                val _infoProspectDrafts = TableSchema("prospect_drafts", _columnsProspectDrafts,
                    _foreignKeysProspectDrafts, _indicesProspectDrafts)
                val _existingProspectDrafts = TableSchema.read(db, "prospect_drafts")
                if (!_infoProspectDrafts.equals(_existingProspectDrafts)) {
                    return ValidationResult(false, "prospect_drafts(com.prirero.android"
                            + ".universalcapture.db.DraftData).\n"
                            + " Expected:\n" + _infoProspectDrafts + "\n"
                            + " Found:\n" + _existingProspectDrafts)
                }
                // Reached only when all nine tables of this schema compared equal to their
                // expected definitions.
                ValidationResult(true, null)
            }
        }
    }
}
