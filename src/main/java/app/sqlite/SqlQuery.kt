package app.sqlite

/** A read query with its bound arguments. */
typealias SqlQuery = androidx.sqlite.db.SupportSQLiteQuery
