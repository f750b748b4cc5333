package schema

import androidx.room.util.TableInfo

/** The expected schema of a Room table, column, foreign key and index (Room's TableInfo). */
typealias TableSchema = TableInfo
typealias ColumnSchema = TableInfo.Column
typealias ForeignKeySchema = TableInfo.ForeignKey
typealias IndexSchema = TableInfo.Index

/** An entity column: its position in the primary key (0 outside it), where it came from, its type and nullability. */
fun ColumnSchema(name: String, primaryKeyPosition: Int, createdFrom: Int, type: String, notNull: Boolean, defaultValue: String?) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** A plain (not unique) index over the columns, each ascending. */
fun IndexSchema(name: String, columns: List<String>) = TableInfo.Index(name, false, columns, columns.map { "ASC" })
