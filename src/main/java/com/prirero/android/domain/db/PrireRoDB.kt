/*
 * Declares the abstract Room database that exposes all queries through dao() and holds companion
 * constants plus eleven Migration objects, each built from a VersionMigration with one integer
 * argument. PrireRoDB_Impl in the same package supplies the concrete dao() and the SQLite open
 * helper.
 */
package com.prirero.android.domain.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.db.VersionMigration

/**
 * Room database holding the PrireRo tables, exposed through a single DAO.
 */
abstract class PrireRoDB : RoomDatabase() {
    abstract fun dao(): PrireRoDao

    companion object {
        const val DEFAULT_PW_LEN = 20

        const val DB_PASSWORD_PREFERENCES = "db_password_prefs"
        private const val ENCRYPTED_SHARED_PREFERENCES = "encrypted_shared_prefs"
        private const val DB_NAME = "PrireRoDb"

        /**
         * Holds 62 characters: the ten digits, then the upper-case letters, then the lower-case
         * letters.
         */
        private const val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

        @JvmField
        val MIGRATION_1_2: Migration = VersionMigration(9)
        @JvmField
        val MIGRATION_2_3: Migration = VersionMigration(10)
        @JvmField
        val MIGRATION_3_4: Migration = VersionMigration(11)
        @JvmField
        val MIGRATION_4_5: Migration = VersionMigration(12)
        @JvmField
        val MIGRATION_5_6: Migration = VersionMigration(13)
        @JvmField
        val MIGRATION_6_7: Migration = VersionMigration(14)
        @JvmField
        val MIGRATION_7_8: Migration = VersionMigration(15)
        @JvmField
        val MIGRATION_8_9: Migration = VersionMigration(16)
        @JvmField
        val MIGRATION_9_10: Migration = VersionMigration(17)
        @JvmField
        val MIGRATION_10_11: Migration = VersionMigration(7)
        @JvmField
        val MIGRATION_11_12: Migration = VersionMigration(8)

    }
}
