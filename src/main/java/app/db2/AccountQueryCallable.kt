/*
 * Runs a prepared Room query on the DAO's database and turns every cursor row into a DBAccount,
 * reading columns by fixed position rather than by name. Each row is decoded field by field: the
 * JSON credentials are parsed back into a map and the expired flag is rebuilt from an integer. The
 * cursor is closed after each call, but the statement is only released when the callable is
 * finalized, so call can run repeatedly until then.
 */
package app.db2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.domain.db.dto.DBAccount
import json.JsonConverters
import java.util.concurrent.Callable

class AccountQueryCallable(
  val __db: PrireRoDaoImpl,
  val _statement: RoomSQLiteQuery
) : Callable<List<DBAccount>> {
  @Throws(JsonProcessingException::class)
  override fun call(): List<DBAccount> {
    val _cursor = query(__db.database, _statement, false)
    try {
      // These indexes assume the SELECT returns columns in exactly this order; a different order
      // would silently put values into the wrong fields.
      val _cursorIndexOfId = 0
      val _cursorIndexOfType = 1
      val _cursorIndexOfBranding = 2
      val _cursorIndexOfEndpoint = 3
      val _cursorIndexOfCredentials = 4
      val _cursorIndexOfExpired = 5
      val _cursorIndexOfIdentifier = 6
      val _cursorIndexOfLastInvitationRefresh = 7
      val _cursorIndexOfMaxRefreshDelay = 8
      val _cursorIndexOfMetaData = 9
      val _cursorIndexOfToken = 10
      // Capacity is presized to the row count so the list does not grow while it fills.
      val _result = ArrayList<DBAccount>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        val _tmpType: DBAccount.Type
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType)
        }
        // a NULL type column is rejected; unmatched values fall back to Unknown
        _tmpType = DBAccount.Type.values().find { it.value == _tmp!! } ?: DBAccount.Type.Unknown
        val _tmpBranding: String?
        if (_cursor.isNull(_cursorIndexOfBranding)) {
          _tmpBranding = null
        } else {
          _tmpBranding = _cursor.getString(_cursorIndexOfBranding)
        }
        val _tmpEndpoint: String?
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _tmpEndpoint = null
        } else {
          _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint)
        }
        val _tmpCredentials: Map<String, Any>?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCredentials)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCredentials)
        }
        // Credentials JSON is parsed back into a map, the reverse of the toJson call made in the
        // insert adapter's bind.
        _tmpCredentials = JsonConverters.parseJsonMap(_tmp_1)
        val _tmpExpired: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfExpired)
        // Any nonzero stored value counts as expired, so 1 yields true and 0 yields false.
        _tmpExpired = _tmp_2 != 0
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpLastInvitationRefresh: String?
        if (_cursor.isNull(_cursorIndexOfLastInvitationRefresh)) {
          _tmpLastInvitationRefresh = null
        } else {
          _tmpLastInvitationRefresh = _cursor.getString(_cursorIndexOfLastInvitationRefresh)
        }
        val _tmpMaxRefreshDelay: Long
        // maxRefreshDelay is read without a null check, mirroring the plain bindLong used on
        // insert.
        _tmpMaxRefreshDelay = _cursor.getLong(_cursorIndexOfMaxRefreshDelay)
        val _tmpMetaData: String?
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
        }
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        // Arguments follow DBAccount's constructor order, which matches the column order of the
        // insert adapter's bind.
        _result.add(DBAccount(_tmpId,_tmpType,_tmpBranding,_tmpEndpoint,_tmpCredentials,_tmpExpired,_tmpIdentifier,_tmpLastInvitationRefresh,_tmpMaxRefreshDelay,_tmpMetaData,_tmpToken))
      }
      return _result
    } finally {
      // Closing in finally releases the cursor even when a row fails to decode.
      _cursor.close()
    }
  }

  fun finalize() {
    _statement.release()
  }
}
