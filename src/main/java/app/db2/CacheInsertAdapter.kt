/*
 * Writes several entity kinds through one Room insertion adapter, with the constructor's index
 * choosing both the SQL text and how bind maps the object onto it. Indexes 0 to 6 cover cached
 * responses, events, event locks, pending analytics events, blocked users, content UUIDs and event
 * participants. Any other index uses a statement from the string table and binds a DraftData.
 * Every statement written out here uses INSERT OR REPLACE, so a row that clashes on a unique key
 * replaces the old row instead of failing. Callers must pass objects whose type matches the index,
 * because bind casts without checking.
 */
package app.db2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.domain.db.dto.DBEventLock
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents
import com.prirero.android.universalcapture.db.DraftData
import json.JsonConverters
import text.StringTable

// index selects which entity table this adapter writes to
class CacheInsertAdapter(
  val __db: PrireRoDaoImpl,
  db: RoomDatabase,
  val index: Int
) : EntityInsertionAdapter<Any>(db) {
  /**
   * The SQL is fixed by the index, which cannot change after construction, so one instance serves
   * only one table and each entity kind needs its own adapter.
   */
  override fun createQuery(): String = when (index) {
      // Each case from 0 to 6 pairs with the bind branch of the same number, and its placeholder
      // count must equal the number of parameters that branch fills.
      0 -> "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
      // Forty-two columns are listed here, and bind case 1 fills placeholders 1 through 42 in this
      // same order.
      1 -> "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`eventActions`,`i18n`,`analyticsEndpoint`,`theme`,`allNavs`,`menuItems`,`bottomBarItems`,`offlineBannerUrl`,`offlineAgenda`,`lastOfflineRefreshMillis`,`dynamicExtensions`,`config`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`,`anonymizedPid`,`lastParticipantsSync`,`whiteLabelDomain`,`metadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is inserted
      // without a fixed key. For example, id 0 becomes NULL while id 7 stays 7.
      2 -> "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
      3 -> "INSERT OR REPLACE INTO `analytics_events` (`appEidPid`,`events`) VALUES (?,?)"
      4 -> "INSERT OR REPLACE INTO `blocked_users` (`appEidPid`,`pid`) VALUES (?,?)"
      5 -> "INSERT OR REPLACE INTO `content_uuids` (`appEidPid`,`uuids`) VALUES (?,?)"
      6 -> "INSERT OR REPLACE INTO `event_participants` (`paxId`,`fpExtId`,`doc`,`status`,`appEidPid`) VALUES (?,?,?,?,?)"
      else -> StringTable.lookup(5566)
  }

  /**
   * The cast at the top of each branch throws ClassCastException if value is not the type its
   * index expects.
   */
  public override fun bind(statement: SupportSQLiteStatement, value: Any) {
    when (index) {
        0 -> {
          // Binds endPoint, appEIDPID, paramsHash and responseJson to placeholders 1 to 4, in the
          // order of the responses column list.
          value as DBCachedResponse
          if (value.endPoint == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.endPoint)
          }
          if (value.appEIDPID == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.appEIDPID)
          }
          // paramsHash is widened to a long and is always bound, never NULL.
          statement.bindLong(3, value.paramsHash.toLong())
          if (value.responseJson == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, value.responseJson)
          }
        }

        1 -> {
          // Parameters are bound in the column order of the events statement. Strings bind NULL
          // when absent, and structured fields are first converted to JSON text.
          value as PrireRoEvent
          if (value.eid == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.eid)
          }
          if (value.pid == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.pid)
          }
          if (value.appEIDPID == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, value.appEIDPID)
          }
          if (value.actCode == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, value.actCode)
          }
          if (value.authKey == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, value.authKey)
          }
          if (value.imgUrl == null) {
            statement.bindNull(6)
          } else {
            statement.bindString(6, value.imgUrl)
          }
          // These three flags are stored as 1 or 0, since SQLite keeps booleans as integers.
          val _tmp = if (value.isActivating) 1L else 0L
          statement.bindLong(7, _tmp)
          val _tmp_1 = if (value.isInvitation) 1L else 0L
          statement.bindLong(8, _tmp_1)
          val _tmp_2 = if (value.isTestEvent) 1L else 0L
          statement.bindLong(9, _tmp_2)
          // Languages go through the repository's shared Jackson mapper rather than
          // JsonConverters, so their stored form follows that mapper's settings.
          val _tmp_3 = PrireRoRepository.objectMapper.writeValueAsString(value.languages)
          if (_tmp_3 == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmp_3)
          }
          if (value.mixPanelPID == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, value.mixPanelPID)
          }
          if (value.activationUUID == null) {
            statement.bindNull(12)
          } else {
            statement.bindString(12, value.activationUUID)
          }
          if (value.privateKey == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, value.privateKey)
          }
          // Manifest and the other structured fields below are serialized by
          // JsonConverters.toJson; whenever it returns null, the column is bound as NULL.
          val _tmp_4 = JsonConverters.toJson(value.manifest)
          if (_tmp_4 == null) {
            statement.bindNull(14)
          } else {
            statement.bindString(14, _tmp_4)
          }
          if (value.nodeUrl == null) {
            statement.bindNull(15)
          } else {
            statement.bindString(15, value.nodeUrl)
          }
          if (value.parentEvent == null) {
            statement.bindNull(16)
          } else {
            statement.bindString(16, value.parentEvent)
          }
          if (value.categoryId == null) {
            statement.bindNull(17)
          } else {
            statement.bindString(17, value.categoryId)
          }
          val _tmp_5 = JsonConverters.toJson(value.eventDescription)
          if (_tmp_5 == null) {
            statement.bindNull(18)
          } else {
            statement.bindString(18, _tmp_5)
          }
          val _tmp_6 = JsonConverters.toJson(value.eventSettings)
          if (_tmp_6 == null) {
            statement.bindNull(19)
          } else {
            statement.bindString(19, _tmp_6)
          }
          val _tmp_7 = JsonConverters.toJson(value.eventConfig)
          if (_tmp_7 == null) {
            statement.bindNull(20)
          } else {
            statement.bindString(20, _tmp_7)
          }
          val _tmp_8 = JsonConverters.toJson(value.eventActions)
          if (_tmp_8 == null) {
            statement.bindNull(21)
          } else {
            statement.bindString(21, _tmp_8)
          }
          val _tmp_9 = JsonConverters.toJson(value.i18n)
          if (_tmp_9 == null) {
            statement.bindNull(22)
          } else {
            statement.bindString(22, _tmp_9)
          }
          if (value.analyticsEndpoint == null) {
            statement.bindNull(23)
          } else {
            statement.bindString(23, value.analyticsEndpoint)
          }
          val _tmp_10 = JsonConverters.toJson(value.theme)
          if (_tmp_10 == null) {
            statement.bindNull(24)
          } else {
            statement.bindString(24, _tmp_10)
          }
          val _tmp_11 = JsonConverters.toJson(value.allNavs)
          if (_tmp_11 == null) {
            statement.bindNull(25)
          } else {
            statement.bindString(25, _tmp_11)
          }
          val _tmp_12 = JsonConverters.toJson(value.menuItems)
          if (_tmp_12 == null) {
            statement.bindNull(26)
          } else {
            statement.bindString(26, _tmp_12)
          }
          val _tmp_13 = JsonConverters.toJson(value.bottomBarItems)
          if (_tmp_13 == null) {
            statement.bindNull(27)
          } else {
            statement.bindString(27, _tmp_13)
          }
          if (value.offlineBannerUrl == null) {
            statement.bindNull(28)
          } else {
            statement.bindString(28, value.offlineBannerUrl)
          }
          val _tmp_14 = JsonConverters.toJson(value.offlineAgenda)
          if (_tmp_14 == null) {
            statement.bindNull(29)
          } else {
            statement.bindString(29, _tmp_14)
          }
          // The refresh time is bound as a raw long with no null case.
          statement.bindLong(30, value.lastOfflineRefreshMillis)
          val _tmp_15 = JsonConverters.toJson(value.dynamicExtensions)
          if (_tmp_15 == null) {
            statement.bindNull(31)
          } else {
            statement.bindString(31, _tmp_15)
          }
          val _tmp_16 = JsonConverters.toJson(value.config)
          if (_tmp_16 == null) {
            statement.bindNull(32)
          } else {
            statement.bindString(32, _tmp_16)
          }
          val _tmp_17 = JsonConverters.toJson(value.user)
          if (_tmp_17 == null) {
            statement.bindNull(33)
          } else {
            statement.bindString(33, _tmp_17)
          }
          if (value.timeZoneName == null) {
            statement.bindNull(34)
          } else {
            statement.bindString(34, value.timeZoneName)
          }
          if (value.stage == null) {
            statement.bindNull(35)
          } else {
            statement.bindString(35, value.stage)
          }
          // activeEvent and the storyboard flag use the same 1-or-0 encoding as the flags above.
          val _tmp_18 = if (value.activeEvent) 1L else 0L
          statement.bindLong(36, _tmp_18)
          val _tmp_19 = if (value.isActivationStoryboardChecked) 1L else 0L
          statement.bindLong(37, _tmp_19)
          // streamID3Enabled is serialized through JsonConverters like the structured fields, not
          // encoded as 1 or 0 like the other flags.
          val _tmp_20 = JsonConverters.toJson(value.streamID3Enabled)
          if (_tmp_20 == null) {
            statement.bindNull(38)
          } else {
            statement.bindString(38, _tmp_20)
          }
          if (value.anonymizedPid == null) {
            statement.bindNull(39)
          } else {
            statement.bindString(39, value.anonymizedPid)
          }
          // lastParticipantsSync is bound directly as a long, like lastOfflineRefreshMillis.
          statement.bindLong(40, value.lastParticipantsSync)
          if (value.whiteLabelDomain == null) {
            statement.bindNull(41)
          } else {
            statement.bindString(41, value.whiteLabelDomain)
          }
          val _tmp_21 = JsonConverters.toJson(value.metadata)
          if (_tmp_21 == null) {
            statement.bindNull(42)
          } else {
            statement.bindString(42, _tmp_21)
          }
        }

        2 -> {
          // Event lock fields bind as id, appEIDPID, areBiometricsEnabled, attempts and code, in
          // the order of the event_locks column list.
          value as DBEventLock
          // The id feeds nullif(?, 0) in the event_locks statement, so an id of 0 is stored as
          // NULL rather than as a key of 0.
          statement.bindLong(1, value.id.toLong())
          if (value.appEIDPID == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.appEIDPID)
          }
          val _tmp_22 = if (value.areBiometricsEnabled) 1L else 0L
          statement.bindLong(3, _tmp_22)
          // attempts is widened to a long; the biometrics flag before it is stored as 1 or 0.
          statement.bindLong(4, value.attempts.toLong())
          if (value.code == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, value.code)
          }
        }

        3 -> {
          // Maps to the two analytics_events columns: appEidPid, then events.
          value as DBPendingAnalyticsEvents
          if (value.appEidPid == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.appEidPid)
          }
          // The pending events are written as one JSON string produced by the shared Jackson
          // mapper, so the whole collection occupies a single column.
          val _tmp_23 = PrireRoRepository.objectMapper.writeValueAsString(value.events)
          if (_tmp_23 == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _tmp_23)
          }
        }

        4 -> {
          // Only the two identifying strings are stored, and each is bound as NULL when missing.
          value as DBBlockedUser
          if (value.appEidPid == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.appEidPid)
          }
          if (value.pid == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.pid)
          }
        }

        5 -> {
          // Content UUIDs bind as appEidPid, then uuids, matching the two columns of
          // content_uuids.
          value as DBContentUuids
          if (value.appEidPid == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.appEidPid)
          }
          // The UUID collection is stored as a single JSON string from the shared Jackson mapper.
          val _tmp_24 = PrireRoRepository.objectMapper.writeValueAsString(value.uuids)
          if (_tmp_24 == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _tmp_24)
          }
        }

        6 -> {
          // Participant fields bind in the order paxId, fpExtId, doc, status, appEidPid, matching
          // the event_participants column list; doc is converted to JSON text.
          value as EventParticipant
          if (value.paxId == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.paxId)
          }
          if (value.fpExtId == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.fpExtId)
          }
          val _tmp_25 = JsonConverters.toJson(value.doc)
          if (_tmp_25 == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, _tmp_25)
          }
          if (value.status == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, value.status)
          }
          if (value.appEidPid == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, value.appEidPid)
          }
        }

        else -> {
          // Any index outside 0 to 6 lands here and expects a DraftData, bound against the
          // five-parameter statement looked up from the string table.
          value as DraftData
          if (value.appEidPid == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, value.appEidPid)
          }
          if (value.id == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, value.id)
          }
          // Draft data is serialized with the shared Jackson mapper, and the timestamp after it is
          // bound as a raw long.
          val _tmp_26 = PrireRoRepository.objectMapper.writeValueAsString(value.data)
          if (_tmp_26 == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, _tmp_26)
          }
          statement.bindLong(4, value.timestamp)
          // The image string is the fifth and last parameter; a missing image binds NULL.
          if (value.image == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, value.image)
          }
        }
    }
  }
}
