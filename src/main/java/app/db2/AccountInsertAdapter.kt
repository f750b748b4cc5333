/*
 * Turns a DBAccount into the eleven positional parameters of an insert whose SQL text comes from
 * the string table. Room's EntityInsertionAdapter compiles createQuery once and then calls bind
 * for each entity written. Nullable text fields become SQL NULL when absent.
 */
package app.db2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.db.dto.DBAccount
import json.JsonConverters
import text.StringTable

class AccountInsertAdapter(val __db: PrireRoDaoImpl, db: RoomDatabase) : EntityInsertionAdapter<DBAccount>(db) {
  /**
   * Placeholders in the looked-up statement must line up with positions 1 through 11 as bound
   * below.
   */
  override fun createQuery(): String = StringTable.lookup(5580)

  override fun bind(statement: SupportSQLiteStatement, value: DBAccount) {
    if (value.id == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, value.id)
    }
    val tmp = value.type.value
    if (tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, tmp)
    }
    if (value.branding == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, value.branding)
    }
    if (value.endpoint == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, value.endpoint)
    }
    // Credentials are stored as JSON text; if the converter returns null, the column is bound as
    // NULL.
    val _tmp = JsonConverters.toJson(value.credentials)
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, _tmp)
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val _tmp_1 = if (value.expired) 1L else 0L
    statement.bindLong(6, _tmp_1)
    if (value.identifier == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, value.identifier)
    }
    if (value.lastInvitationRefresh == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, value.lastInvitationRefresh)
    }
    statement.bindLong(9, value.maxRefreshDelay)
    if (value.metaData == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, value.metaData)
    }
    if (value.token == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, value.token)
    }
  }
}
