/*
 * Defines Room schema migrations whose SQL is picked by an integer mode, so one class covers many
 * version steps. The three-argument constructor takes the version range as given, while the
 * one-argument form looks the range up from the mode. When Room applies a migration, migrate runs
 * the execSQL statements of the matching branch in order. Modes 0–6 change the workspec-related
 * tables, and the higher modes add columns or tables for events, drafts, analytics, blocked users,
 * content ids and participants.
 */
package app.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room migration whose SQL is chosen by [mode]; the single-argument constructor
 * also derives the version range from [mode].
 */
class VersionMigration(
    start: Int,
    end: Int,
    @JvmField val mode: Int
): Migration(start, end) {

    /**
     * Both when blocks map a mode to start and end versions one apart. For example, mode 12 gives
     * 4 → 5 and mode 8 gives 11 → 12. Any mode outside 8–17, including 0–7, falls to else and gets
     * 10 → 11, so other ranges for those modes come only through the three-argument constructor.
     */
    constructor(mode: Int) : this(
        when(mode) {
            8 -> 11  // prospects
            9 -> 1  // remove data table
            10 -> 2 // add streamID3Enabled to the events table
            11 -> 3 // add anonymizedPid to the events table
            12 -> 4 // new theme data
            13 -> 5 // analytics
            14 -> 6 // blocked users
            15 -> 7 // content uuids
            16 -> 8 // event participants
            17 -> 9 // white label domain
            else -> 10
        },
        when(mode) {
            8 -> 12  // prospects
            9 -> 2 // remove data table
            10 -> 3 // add streamID3Enabled to the events table
            11 -> 4 // add anonymizedPid to the events table
            12 -> 5 // new theme data
            13 -> 6 // analytics
            14 -> 7 // blocked users
            15 -> 8 // content uuids
            16 -> 9 // event participants
            17 -> 10 // white label domain
            else -> 11
        },
        mode
    )

    /**
     * The SQL is chosen from mode alone and the start and end versions are never read here, so the
     * mode decides the schema change whatever range Room matched it to.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when(mode) {
            // Creates SystemIdInfo, copies each alarmInfo row's alarm_id into it, drops alarmInfo,
            // then fills worktag from workspec. The copy has to come before the drop, or the ids
            // would be gone.
            0 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id`" +
                        " TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`)," +
                        " FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON" +
                        " DELETE CASCADE )")

                db.execSQL(
                    "INSERT INTO SystemIdInfo(work_spec_id, system_id)" +
                        " SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo")
                db.execSQL("DROP TABLE IF EXISTS alarmInfo")
                // OR IGNORE skips any row that would break a constraint on worktag, so tags
                // already present do not make the statement fail.
                db.execSQL(
                    "INSERT OR IGNORE INTO worktag(tag, work_spec_id)"
                        + " SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec")
            }
            // Only rows still at -1 that have a nonzero interval_duration and a state other than
            // 2, 3 or 5 are set to 0; all other rows keep their value.
            1 -> {
                db.execSQL(
                    "UPDATE workspec SET schedule_requested_at=0 WHERE" +
                        " state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0")
            }
            // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so
            // existing rows get -1 in both new columns. The same rule gives existing rows the
            // defaults in the later branches.
            2 -> {
                db.execSQL(
                    "ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay`" +
                        " INTEGER NOT NULL DEFAULT -1")
                db.execSQL(
                    "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay`" +
                        " INTEGER NOT NULL DEFAULT -1")
            }
            // The CASCADE clauses tie each WorkProgress row to its WorkSpec id, so updating or
            // deleting that WorkSpec row updates or removes the progress row too.
            3 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL," +
                        " `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY" +
                        "(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE " +
                        "CASCADE )")
            }
            4 -> {
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` " +
                        "ON `workspec` (`period_start_time`)")
            }
            5 -> {
                db.execSQL(
                    "ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
                )
            }
            6 -> {
                db.execSQL(
                    "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT " +
                        "0"
                )
            }
            7 -> {
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `metadata` TEXT DEFAULT '{}' NOT NULL"
                )
            }
            // The key (appEidPid, timestamp) lets one appEidPid hold several drafts, provided
            // their timestamps differ.
            8 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `prospect_drafts` (`appEidPid` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                        "`image` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `timestamp`))"
                )
            }
            // Without IF EXISTS, this statement fails when the data table is absent.
            9 -> {
                db.execSQL("DROP TABLE `data`")
            }
            10 -> {
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `streamID3Enabled` TEXT DEFAULT '{}' NOT NULL"
                )
            }
            11 -> {
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `anonymizedPid` TEXT DEFAULT '' NOT NULL"
                )
            }
            // Adds ten columns to events, one statement each because ALTER TABLE adds one column
            // per call. Text columns default to '{}', except offlineBannerUrl, which defaults to
            // '', and lastOfflineRefreshMillis defaults to 0.
            12 -> {
                //theme added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `theme` TEXT DEFAULT '{}' NOT NULL"
                )
                //all navs added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `allNavs` TEXT DEFAULT '{}' NOT NULL"
                )
                //menu items added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `menuItems` TEXT DEFAULT '{}' NOT NULL"
                )
                //bottom bar items added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `bottomBarItems` TEXT DEFAULT '{}' NOT NULL"
                )
                //offline banner url added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `offlineBannerUrl` TEXT DEFAULT '' NOT NULL"
                )

                //offline agenda added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `offlineAgenda` TEXT DEFAULT '{}' NOT NULL"
                )
                //last offline refresh added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `lastOfflineRefreshMillis` INTEGER DEFAULT 0 NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `dynamicExtensions` TEXT DEFAULT '{}' NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `config` TEXT DEFAULT '{}' NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `eventActions` TEXT DEFAULT '{}' NOT NULL"
                )
            }
            // Adds the endpoint column and an analytics_events table with one row per appEidPid,
            // whose events text starts as '[]'.
            13 -> {
                //analytics endpoint added
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `analyticsEndpoint` TEXT DEFAULT '' NOT NULL"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                        "`events` TEXT DEFAULT '[]' NOT NULL, " +
                        "PRIMARY KEY(`appEidPid`))"
                )
            }
            // The key (appEidPid, pid) stores each blocked pid at most once per appEidPid.
            14 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                        "`pid` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))"
                )
            }
            15 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                        "`uuids` TEXT DEFAULT '{}' NOT NULL, " +
                        "PRIMARY KEY(`appEidPid`))"
                )
            }
            // Existing events rows get 0 for lastParticipantsSync, and the new table holds each
            // paxId once per appEidPid.
            16 -> {
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `lastParticipantsSync` INTEGER DEFAULT 0 NOT NULL"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `event_participants` (`appEidPid` TEXT DEFAULT '' NOT NULL, " +
                        "`paxId` TEXT DEFAULT '' NOT NULL, `fpExtId` TEXT DEFAULT '' NOT NULL," +
                        "`status` TEXT DEFAULT '' NOT NULL," +
                        "`doc` TEXT DEFAULT '{}' NOT NULL, " +
                        "PRIMARY KEY(`appEidPid`,`paxId`))"
                )
            }
            else -> {
                // Reached for mode 17 and for any mode not listed above, such as a negative one,
                // so all of these add whiteLabelDomain.
                db.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `whiteLabelDomain` TEXT DEFAULT '' NOT NULL"
                )
            }
        }
    }
}
