/*
 * Maps the rows of one prepared Room query into the app's record types. The queryType fixed at
 * construction chooses both the row mapping and the runtime type that comes back. call is the
 * entry point: it dispatches to fetchFirstInt, fetchCachedResponse, fetchEvent, fetchContentUuids
 * or fetchEventList, or maps pending analytics events and single drafts itself, and those methods
 * in turn delegate to the private readers. Every reader opens a cursor on daoContext.database,
 * closes it in a finally block, and decodes JSON-valued columns through daoContext.converter or
 * PrireRoRepository.objectMapper. The query object is shared state: for each queryType from 0 to
 * 23 reached through call, it is released either by the branch that reads it or by finalize, and
 * never by both.
 */
package app.db2

import androidx.room.RoomSQLiteQuery

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.domain.db.dto.DBEventLock
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents
import com.prirero.android.universalcapture.db.DraftData

import androidx.room.util.query
import text.StringTable
import androidx.room.util.getColumnIndexOrThrow

import java.util.concurrent.Callable

/**
 * Runs one Room query; queryType selects how the cursor is mapped and whether the query is released.
 */
class EventQueryTask(val daoContext: PrireRoDaoImpl, val query: RoomSQLiteQuery, val queryType: Int) : Callable<Any> {

    /**
     * Maps each row to a PrireRoEvent by column position. The query must select exactly the 42
     * event columns in the order read below, from eid at 0 to metadata at 41. An extra or
     * reordered column shifts every later value into the wrong field, or fails on a type read.
     * This reader is used for type 5 and leaves query unreleased; finalize releases it.
     */
    private fun readEventsByIndex(): ArrayList<PrireRoEvent> {
        // Each reader fetches the database and converter from daoContext itself and keeps no
        // cursor or parsed values after it returns, so query is the only state the readers share.
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor is opened before try, so the finally below closes it even when a !! or a JSON
        // parse throws partway through a row.
        val _cursor = query(_db, query, false)
        try {
            // Sizing the list from the row count means a result of, say, 3 rows gives a list of
            // capacity 3. No rows gives an empty list, never null.
            val _result = ArrayList<PrireRoEvent>(_cursor.count)
            // A new cursor sits before the first row, so moveToNext visits every row starting with
            // the first. With no rows the body never runs.
            while (_cursor.moveToNext()) {
                // Each text column checks isNull first and keeps null as null. The !! in the
                // constructor call below turns a NULL in any required field into a
                // NullPointerException, which aborts the whole list, not just this row.
                val _tmpEid: String? = if (_cursor.isNull(0)) null else _cursor.getString(0)
                val _tmpPid: String? = if (_cursor.isNull(1)) null else _cursor.getString(1)
                val _tmpAppEidPid: String? = if (_cursor.isNull(2)) null else _cursor.getString(2)
                val _tmpActCode: String? = if (_cursor.isNull(3)) null else _cursor.getString(3)
                val _tmpAuthKey: String? = if (_cursor.isNull(4)) null else _cursor.getString(4)
                val _tmpImgUrl: String? = if (_cursor.isNull(5)) null else _cursor.getString(5)
                // Flags are stored as integers and any nonzero value counts as true. For example,
                // a stored 1 or 2 gives true and 0 gives false. There is no isNull check, so a
                // NULL goes straight to getInt.
                val _tmpIsActivating: Boolean = _cursor.getInt(6) != 0
                val _tmpIsInvitation: Boolean = _cursor.getInt(7) != 0
                val _tmpIsTestEvent: Boolean = _cursor.getInt(8) != 0
                // The language list is the one column parsed with parseJsonList; the JSON maps
                // below use parseJsonMap. A NULL column passes null to the converter, and whatever
                // comes back then meets !! at construction.
                val _tmpLanguages: List<String>? = _converter.parseJsonList(if (_cursor.isNull(9)) null else _cursor.getString(9))
                val _tmpMixPanelPID: String? = if (_cursor.isNull(10)) null else _cursor.getString(10)
                val _tmpActivationUUID: String? = if (_cursor.isNull(11)) null else _cursor.getString(11)
                val _tmpPrivateKey: String? = if (_cursor.isNull(12)) null else _cursor.getString(12)
                // Column 13 holds manifest as JSON text and becomes a Map<String, Any>. Every
                // map-typed column after it follows the same pattern: read the text, then parse
                // it.
                val _tmpManifest: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(13)) null else _cursor.getString(13))
                val _tmpNodeUrl: String? = if (_cursor.isNull(14)) null else _cursor.getString(14)
                val _tmpParentEvent: String? = if (_cursor.isNull(15)) null else _cursor.getString(15)
                val _tmpCategoryId: String? = if (_cursor.isNull(16)) null else _cursor.getString(16)
                val _tmpEventDescription: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(17)) null else _cursor.getString(17))
                val _tmpEventSettings: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(18)) null else _cursor.getString(18))
                val _tmpEventConfig: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(19)) null else _cursor.getString(19))
                val _tmpEventActions: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(20)) null else _cursor.getString(20))
                val _tmpI18n: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(21)) null else _cursor.getString(21))
                val _tmpAnalyticsEndpoint: String? = if (_cursor.isNull(22)) null else _cursor.getString(22)
                val _tmpTheme: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(23)) null else _cursor.getString(23))
                val _tmpAllNavs: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(24)) null else _cursor.getString(24))
                val _tmpMenuItems: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(25)) null else _cursor.getString(25))
                val _tmpBottomBarItems: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(26)) null else _cursor.getString(26))
                val _tmpOfflineBannerUrl: String? = if (_cursor.isNull(27)) null else _cursor.getString(27)
                val _tmpOfflineAgenda: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(28)) null else _cursor.getString(28))
                // Column 29 is read with getLong and has no null branch, unlike the text columns,
                // so this field cannot fail the !! checks below.
                val _tmpLastOfflineRefreshMillis: Long = _cursor.getLong(29)
                val _tmpDynamicExtensions: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(30)) null else _cursor.getString(30))
                val _tmpConfig: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(31)) null else _cursor.getString(31))
                val _tmpUser: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(32)) null else _cursor.getString(32))
                val _tmpTimeZoneName: String? = if (_cursor.isNull(33)) null else _cursor.getString(33)
                val _tmpStage: String? = if (_cursor.isNull(34)) null else _cursor.getString(34)
                // Columns 35 and 36 are the last two integer flags. Stored values 0 and 1 give
                // false and true, the same as columns 6 to 8.
                val _tmpActiveEvent: Boolean = _cursor.getInt(35) != 0
                val _tmpIsActivationStoryboardChecked: Boolean = _cursor.getInt(36) != 0
                val _tmpStreamID3Enabled: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(37)) null else _cursor.getString(37))
                val _tmpAnonymizedPid: String? = if (_cursor.isNull(38)) null else _cursor.getString(38)
                // Column 39 is the second Long, read the same way as column 29. Both Long
                // positions must stay at 29 and 39, or getLong reads from a different column.
                val _tmpLastParticipantsSync: Long = _cursor.getLong(39)
                val _tmpWhiteLabelDomain: String? = if (_cursor.isNull(40)) null else _cursor.getString(40)
                val _tmpMetadata: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(41)) null else _cursor.getString(41))
                // The constructor takes its 42 arguments by position, and many neighbours share a
                // type (String? or Map<String, Any>?). Reordering either the PrireRoEvent
                // parameters or this argument list would swap values silently, with no compile
                // error. The same argument list is repeated in every event reader in this class
                // and must change in all of them together.
                _result.add(PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!))
            }
            // The list holds the events in the order the cursor returned them.
            return _result
        } finally {
            // Only the cursor is closed here. query stays held until finalize, which is why type 5
            // is on finalize's list.
            _cursor.close()
        }
    }

    /**
     * Same mapping as readEventsByIndex, but each column position is looked up with the
     * column's name, so the order of columns in the query does not matter here. Used for type 7;
     * the query is released by finalize, not here.
     */
    private fun readEventsByName(): ArrayList<PrireRoEvent> {
        // Same setup as readEventsByIndex. The difference is that column positions are resolved
        // from names before any row is read.
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try, so the finally can close it whatever the lookups below
        // throw.
        val _cursor = query(_db, query, false)
        try {
            // Unlike the other 41 lookups, which use literal names, the eid position comes from a
            // name returned by StringTable.get. If that name is missing from the cursor, this call
            // fails before any row is read.
            val _cursorIndexOfEid = getColumnIndexOrThrow(_cursor, StringTable.get(5552))
            // All 42 lookups run once before the loop, so a missing column fails the call at the
            // start and each row is then read by integer index.
            val _cursorIndexOfPid = getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfActCode = getColumnIndexOrThrow(_cursor, "actCode")
            val _cursorIndexOfAuthKey = getColumnIndexOrThrow(_cursor, "authKey")
            val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating = getColumnIndexOrThrow(_cursor, "isActivating")
            val _cursorIndexOfIsInvitation = getColumnIndexOrThrow(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent = getColumnIndexOrThrow(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages = getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfMixPanelPID = getColumnIndexOrThrow(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID = getColumnIndexOrThrow(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey = getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfManifest = getColumnIndexOrThrow(_cursor, "manifest")
            val _cursorIndexOfNodeUrl = getColumnIndexOrThrow(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent = getColumnIndexOrThrow(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_cursor, "categoryId")
            val _cursorIndexOfEventDescription = getColumnIndexOrThrow(_cursor, "eventDescription")
            val _cursorIndexOfEventSettings = getColumnIndexOrThrow(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig = getColumnIndexOrThrow(_cursor, "eventConfig")
            val _cursorIndexOfEventActions = getColumnIndexOrThrow(_cursor, "eventActions")
            val _cursorIndexOfI18n = getColumnIndexOrThrow(_cursor, "i18n")
            val _cursorIndexOfAnalyticsEndpoint = getColumnIndexOrThrow(_cursor, "analyticsEndpoint")
            val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _cursorIndexOfAllNavs = getColumnIndexOrThrow(_cursor, "allNavs")
            val _cursorIndexOfMenuItems = getColumnIndexOrThrow(_cursor, "menuItems")
            val _cursorIndexOfBottomBarItems = getColumnIndexOrThrow(_cursor, "bottomBarItems")
            val _cursorIndexOfOfflineBannerUrl = getColumnIndexOrThrow(_cursor, "offlineBannerUrl")
            val _cursorIndexOfOfflineAgenda = getColumnIndexOrThrow(_cursor, "offlineAgenda")
            val _cursorIndexOfLastOfflineRefreshMillis = getColumnIndexOrThrow(_cursor, "lastOfflineRefreshMillis")
            val _cursorIndexOfDynamicExtensions = getColumnIndexOrThrow(_cursor, "dynamicExtensions")
            val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, "config")
            val _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfTimeZoneName = getColumnIndexOrThrow(_cursor, "timeZoneName")
            val _cursorIndexOfStage = getColumnIndexOrThrow(_cursor, "stage")
            val _cursorIndexOfActiveEvent = getColumnIndexOrThrow(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked = getColumnIndexOrThrow(_cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfStreamID3Enabled = getColumnIndexOrThrow(_cursor, "streamID3Enabled")
            val _cursorIndexOfAnonymizedPid = getColumnIndexOrThrow(_cursor, "anonymizedPid")
            val _cursorIndexOfLastParticipantsSync = getColumnIndexOrThrow(_cursor, "lastParticipantsSync")
            val _cursorIndexOfWhiteLabelDomain = getColumnIndexOrThrow(_cursor, "whiteLabelDomain")
            val _cursorIndexOfMetadata = getColumnIndexOrThrow(_cursor, "metadata")
            // Column names exist even when there are no rows, so an empty result passes every
            // lookup above and returns an empty list.
            val _result = ArrayList<PrireRoEvent>(_cursor.count)
            // moveToNext from before the first row visits every row in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpEid: String? = if (_cursor.isNull(_cursorIndexOfEid)) null else _cursor.getString(_cursorIndexOfEid)
                val _tmpPid: String? = if (_cursor.isNull(_cursorIndexOfPid)) null else _cursor.getString(_cursorIndexOfPid)
                val _tmpAppEidPid: String? = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                val _tmpActCode: String? = if (_cursor.isNull(_cursorIndexOfActCode)) null else _cursor.getString(_cursorIndexOfActCode)
                val _tmpAuthKey: String? = if (_cursor.isNull(_cursorIndexOfAuthKey)) null else _cursor.getString(_cursorIndexOfAuthKey)
                val _tmpImgUrl: String? = if (_cursor.isNull(_cursorIndexOfImgUrl)) null else _cursor.getString(_cursorIndexOfImgUrl)
                // Flags use the same nonzero-is-true rule as the positional reader. An
                // isActivating value of 1 gives true.
                val _tmpIsActivating: Boolean = _cursor.getInt(_cursorIndexOfIsActivating) != 0
                val _tmpIsInvitation: Boolean = _cursor.getInt(_cursorIndexOfIsInvitation) != 0
                val _tmpIsTestEvent: Boolean = _cursor.getInt(_cursorIndexOfIsTestEvent) != 0
                // Languages go through parseJsonList; every other JSON column in this row goes
                // through parseJsonMap.
                val _tmpLanguages: List<String>? = _converter.parseJsonList(if (_cursor.isNull(_cursorIndexOfLanguages)) null else _cursor.getString(_cursorIndexOfLanguages))
                val _tmpMixPanelPID: String? = if (_cursor.isNull(_cursorIndexOfMixPanelPID)) null else _cursor.getString(_cursorIndexOfMixPanelPID)
                val _tmpActivationUUID: String? = if (_cursor.isNull(_cursorIndexOfActivationUUID)) null else _cursor.getString(_cursorIndexOfActivationUUID)
                val _tmpPrivateKey: String? = if (_cursor.isNull(_cursorIndexOfPrivateKey)) null else _cursor.getString(_cursorIndexOfPrivateKey)
                val _tmpManifest: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfManifest)) null else _cursor.getString(_cursorIndexOfManifest))
                val _tmpNodeUrl: String? = if (_cursor.isNull(_cursorIndexOfNodeUrl)) null else _cursor.getString(_cursorIndexOfNodeUrl)
                val _tmpParentEvent: String? = if (_cursor.isNull(_cursorIndexOfParentEvent)) null else _cursor.getString(_cursorIndexOfParentEvent)
                val _tmpCategoryId: String? = if (_cursor.isNull(_cursorIndexOfCategoryId)) null else _cursor.getString(_cursorIndexOfCategoryId)
                val _tmpEventDescription: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfEventDescription)) null else _cursor.getString(_cursorIndexOfEventDescription))
                val _tmpEventSettings: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfEventSettings)) null else _cursor.getString(_cursorIndexOfEventSettings))
                val _tmpEventConfig: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfEventConfig)) null else _cursor.getString(_cursorIndexOfEventConfig))
                val _tmpEventActions: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfEventActions)) null else _cursor.getString(_cursorIndexOfEventActions))
                val _tmpI18n: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfI18n)) null else _cursor.getString(_cursorIndexOfI18n))
                val _tmpAnalyticsEndpoint: String? = if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) null else _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
                val _tmpTheme: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfTheme)) null else _cursor.getString(_cursorIndexOfTheme))
                val _tmpAllNavs: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfAllNavs)) null else _cursor.getString(_cursorIndexOfAllNavs))
                val _tmpMenuItems: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfMenuItems)) null else _cursor.getString(_cursorIndexOfMenuItems))
                val _tmpBottomBarItems: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfBottomBarItems)) null else _cursor.getString(_cursorIndexOfBottomBarItems))
                val _tmpOfflineBannerUrl: String? = if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) null else _cursor.getString(_cursorIndexOfOfflineBannerUrl)
                val _tmpOfflineAgenda: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) null else _cursor.getString(_cursorIndexOfOfflineAgenda))
                val _tmpLastOfflineRefreshMillis: Long = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
                val _tmpDynamicExtensions: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) null else _cursor.getString(_cursorIndexOfDynamicExtensions))
                val _tmpConfig: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig))
                // user is parsed like the other maps. The constructor call below receives a new
                // mutable copy from toMutableMap, not the map the converter returned.
                val _tmpUser: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfUser)) null else _cursor.getString(_cursorIndexOfUser))
                val _tmpTimeZoneName: String? = if (_cursor.isNull(_cursorIndexOfTimeZoneName)) null else _cursor.getString(_cursorIndexOfTimeZoneName)
                val _tmpStage: String? = if (_cursor.isNull(_cursorIndexOfStage)) null else _cursor.getString(_cursorIndexOfStage)
                val _tmpActiveEvent: Boolean = _cursor.getInt(_cursorIndexOfActiveEvent) != 0
                val _tmpIsActivationStoryboardChecked: Boolean = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked) != 0
                val _tmpStreamID3Enabled: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) null else _cursor.getString(_cursorIndexOfStreamID3Enabled))
                val _tmpAnonymizedPid: String? = if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) null else _cursor.getString(_cursorIndexOfAnonymizedPid)
                val _tmpLastParticipantsSync: Long = _cursor.getLong(_cursorIndexOfLastParticipantsSync)
                val _tmpWhiteLabelDomain: String? = if (_cursor.isNull(_cursorIndexOfWhiteLabelDomain)) null else _cursor.getString(_cursorIndexOfWhiteLabelDomain)
                val _tmpMetadata: Map<String, Any>? = _converter.parseJsonMap(if (_cursor.isNull(_cursorIndexOfMetadata)) null else _cursor.getString(_cursorIndexOfMetadata))
                // This uses the same positional constructor call as readEventsByIndex, so the
                // argument order must match the PrireRoEvent parameters.
                _result.add(PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!))
            }
            // Rows come back in cursor order, one event per row.
            return _result
        } finally {
            // Closes only the cursor; type 7 relies on finalize to release query.
            _cursor.close()
        }
    }

    /**
     * Returns the first row as a PrireRoEvent, or null when the query returns no rows; any further
     * rows are ignored. Type 9 reads by name inline and leaves release to finalize. Type 10 reads
     * by name and releases. Type 11 reads by position inline and releases. Type 12 reads by
     * position, and any other value reaches readFirstEventAlt; both of those leave release to
     * finalize.
     */
    fun fetchEvent(): PrireRoEvent? {
        // Each branch returns from inside its own try, so its finally runs after the result is
        // built and before control leaves the method.
        when (queryType) {
            9 -> {
                // Type 9 maps the first row inline with the same name lookups as
                // readFirstEventByName, but it does not release query.
                val _db = daoContext.database
                val _converter = daoContext.converter
                // The cursor opens before try so the finally always closes it.
                val _cursor = query(_db, query, false)
                try {
                    // This branch looks eid up with a literal name, like every other name-based
                    // reader except readEventsByName.
                    val _cursorIndexOfEid = getColumnIndexOrThrow(_cursor, "eid")
                    val _cursorIndexOfPid = getColumnIndexOrThrow(_cursor, "pid")
                    val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfActCode = getColumnIndexOrThrow(_cursor, "actCode")
                    val _cursorIndexOfAuthKey = getColumnIndexOrThrow(_cursor, "authKey")
                    val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_cursor, "imgUrl")
                    val _cursorIndexOfIsActivating = getColumnIndexOrThrow(_cursor, "isActivating")
                    val _cursorIndexOfIsInvitation = getColumnIndexOrThrow(_cursor, "isInvitation")
                    val _cursorIndexOfIsTestEvent = getColumnIndexOrThrow(_cursor, "isTestEvent")
                    val _cursorIndexOfLanguages = getColumnIndexOrThrow(_cursor, "languages")
                    val _cursorIndexOfMixPanelPID = getColumnIndexOrThrow(_cursor, "mixPanelPID")
                    val _cursorIndexOfActivationUUID = getColumnIndexOrThrow(_cursor, "activationUUID")
                    val _cursorIndexOfPrivateKey = getColumnIndexOrThrow(_cursor, "privateKey")
                    val _cursorIndexOfManifest = getColumnIndexOrThrow(_cursor, "manifest")
                    val _cursorIndexOfNodeUrl = getColumnIndexOrThrow(_cursor, "nodeUrl")
                    val _cursorIndexOfParentEvent = getColumnIndexOrThrow(_cursor, "parentEvent")
                    val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_cursor, "categoryId")
                    val _cursorIndexOfEventDescription = getColumnIndexOrThrow(_cursor, "eventDescription")
                    val _cursorIndexOfEventSettings = getColumnIndexOrThrow(_cursor, "eventSettings")
                    val _cursorIndexOfEventConfig = getColumnIndexOrThrow(_cursor, "eventConfig")
                    val _cursorIndexOfEventActions = getColumnIndexOrThrow(_cursor, "eventActions")
                    val _cursorIndexOfI18n = getColumnIndexOrThrow(_cursor, "i18n")
                    val _cursorIndexOfAnalyticsEndpoint = getColumnIndexOrThrow(_cursor, "analyticsEndpoint")
                    val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
                    val _cursorIndexOfAllNavs = getColumnIndexOrThrow(_cursor, "allNavs")
                    val _cursorIndexOfMenuItems = getColumnIndexOrThrow(_cursor, "menuItems")
                    val _cursorIndexOfBottomBarItems = getColumnIndexOrThrow(_cursor, "bottomBarItems")
                    val _cursorIndexOfOfflineBannerUrl = getColumnIndexOrThrow(_cursor, "offlineBannerUrl")
                    val _cursorIndexOfOfflineAgenda = getColumnIndexOrThrow(_cursor, "offlineAgenda")
                    val _cursorIndexOfLastOfflineRefreshMillis = getColumnIndexOrThrow(_cursor, "lastOfflineRefreshMillis")
                    val _cursorIndexOfDynamicExtensions = getColumnIndexOrThrow(_cursor, "dynamicExtensions")
                    val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, "config")
                    val _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
                    val _cursorIndexOfTimeZoneName = getColumnIndexOrThrow(_cursor, "timeZoneName")
                    val _cursorIndexOfStage = getColumnIndexOrThrow(_cursor, "stage")
                    val _cursorIndexOfActiveEvent = getColumnIndexOrThrow(_cursor, "activeEvent")
                    val _cursorIndexOfIsActivationStoryboardChecked = getColumnIndexOrThrow(_cursor, "isActivationStoryboardChecked")
                    val _cursorIndexOfStreamID3Enabled = getColumnIndexOrThrow(_cursor, "streamID3Enabled")
                    val _cursorIndexOfAnonymizedPid = getColumnIndexOrThrow(_cursor, "anonymizedPid")
                    val _cursorIndexOfLastParticipantsSync = getColumnIndexOrThrow(_cursor, "lastParticipantsSync")
                    val _cursorIndexOfWhiteLabelDomain = getColumnIndexOrThrow(_cursor, "whiteLabelDomain")
                    val _cursorIndexOfMetadata = getColumnIndexOrThrow(_cursor, "metadata")
                    // Declared without a value, so each path of the if/else must assign it exactly
                    // once, or Kotlin rejects the code.
                    val _result: PrireRoEvent?
                    if (_cursor.moveToFirst()) {
                        // moveToFirst reads only the first row. Which row that is depends on the
                        // query's ordering; any later rows are never read.
                        val _tmpEid: String?
                        _tmpEid = if (_cursor.isNull(_cursorIndexOfEid)) null else _cursor.getString(_cursorIndexOfEid)
                        val _tmpPid: String?
                        _tmpPid = if (_cursor.isNull(_cursorIndexOfPid)) null else _cursor.getString(_cursorIndexOfPid)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                        val _tmpActCode: String?
                        _tmpActCode = if (_cursor.isNull(_cursorIndexOfActCode)) null else _cursor.getString(_cursorIndexOfActCode)
                        val _tmpAuthKey: String?
                        _tmpAuthKey = if (_cursor.isNull(_cursorIndexOfAuthKey)) null else _cursor.getString(_cursorIndexOfAuthKey)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = if (_cursor.isNull(_cursorIndexOfImgUrl)) null else _cursor.getString(_cursorIndexOfImgUrl)
                        val _tmpIsActivating: Boolean
                        // The flag goes through an Int temporary and then a != 0 test: 0 gives
                        // false and any other value gives true.
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: List<String>?
                        val _tmp_3: String?
                        _tmp_3 = if (_cursor.isNull(_cursorIndexOfLanguages)) null else _cursor.getString(_cursorIndexOfLanguages)
                        // Languages are the one list-typed JSON column. Passing this text to
                        // parseJsonMap instead would give the wrong type.
                        _tmpLanguages = _converter.parseJsonList(_tmp_3)
                        val _tmpMixPanelPID: String?
                        _tmpMixPanelPID = if (_cursor.isNull(_cursorIndexOfMixPanelPID)) null else _cursor.getString(_cursorIndexOfMixPanelPID)
                        val _tmpActivationUUID: String?
                        _tmpActivationUUID = if (_cursor.isNull(_cursorIndexOfActivationUUID)) null else _cursor.getString(_cursorIndexOfActivationUUID)
                        val _tmpPrivateKey: String?
                        _tmpPrivateKey = if (_cursor.isNull(_cursorIndexOfPrivateKey)) null else _cursor.getString(_cursorIndexOfPrivateKey)
                        val _tmpManifest: Map<String, Any>?
                        val _tmp_4: String?
                        _tmp_4 = if (_cursor.isNull(_cursorIndexOfManifest)) null else _cursor.getString(_cursorIndexOfManifest)
                        // manifest text is parsed into a Map<String, Any>. A NULL column hands
                        // null to the converter, and the constructor's !! rejects a null result.
                        _tmpManifest = _converter.parseJsonMap(_tmp_4)
                        val _tmpNodeUrl: String?
                        _tmpNodeUrl = if (_cursor.isNull(_cursorIndexOfNodeUrl)) null else _cursor.getString(_cursorIndexOfNodeUrl)
                        val _tmpParentEvent: String?
                        _tmpParentEvent = if (_cursor.isNull(_cursorIndexOfParentEvent)) null else _cursor.getString(_cursorIndexOfParentEvent)
                        val _tmpCategoryId: String?
                        _tmpCategoryId = if (_cursor.isNull(_cursorIndexOfCategoryId)) null else _cursor.getString(_cursorIndexOfCategoryId)
                        val _tmpEventDescription: Map<String, Any>?
                        val _tmp_5: String?
                        _tmp_5 = if (_cursor.isNull(_cursorIndexOfEventDescription)) null else _cursor.getString(_cursorIndexOfEventDescription)
                        _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                        val _tmpEventSettings: Map<String, Any>?
                        val _tmp_6: String?
                        _tmp_6 = if (_cursor.isNull(_cursorIndexOfEventSettings)) null else _cursor.getString(_cursorIndexOfEventSettings)
                        _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                        val _tmpEventConfig: Map<String, Any>?
                        val _tmp_7: String?
                        _tmp_7 = if (_cursor.isNull(_cursorIndexOfEventConfig)) null else _cursor.getString(_cursorIndexOfEventConfig)
                        _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                        val _tmpEventActions: Map<String, Any>?
                        val _tmp_8: String?
                        _tmp_8 = if (_cursor.isNull(_cursorIndexOfEventActions)) null else _cursor.getString(_cursorIndexOfEventActions)
                        _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                        val _tmpI18n: Map<String, Any>?
                        val _tmp_9: String?
                        _tmp_9 = if (_cursor.isNull(_cursorIndexOfI18n)) null else _cursor.getString(_cursorIndexOfI18n)
                        _tmpI18n = _converter.parseJsonMap(_tmp_9)
                        val _tmpAnalyticsEndpoint: String?
                        _tmpAnalyticsEndpoint = if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) null else _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
                        val _tmpTheme: Map<String, Any>?
                        val _tmp_10: String?
                        _tmp_10 = if (_cursor.isNull(_cursorIndexOfTheme)) null else _cursor.getString(_cursorIndexOfTheme)
                        _tmpTheme = _converter.parseJsonMap(_tmp_10)
                        val _tmpAllNavs: Map<String, Any>?
                        val _tmp_11: String?
                        _tmp_11 = if (_cursor.isNull(_cursorIndexOfAllNavs)) null else _cursor.getString(_cursorIndexOfAllNavs)
                        _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                        val _tmpMenuItems: Map<String, Any>?
                        val _tmp_12: String?
                        _tmp_12 = if (_cursor.isNull(_cursorIndexOfMenuItems)) null else _cursor.getString(_cursorIndexOfMenuItems)
                        _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                        val _tmpBottomBarItems: Map<String, Any>?
                        val _tmp_13: String?
                        _tmp_13 = if (_cursor.isNull(_cursorIndexOfBottomBarItems)) null else _cursor.getString(_cursorIndexOfBottomBarItems)
                        _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                        val _tmpOfflineBannerUrl: String?
                        _tmpOfflineBannerUrl = if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) null else _cursor.getString(_cursorIndexOfOfflineBannerUrl)
                        val _tmpOfflineAgenda: Map<String, Any>?
                        val _tmp_14: String?
                        _tmp_14 = if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) null else _cursor.getString(_cursorIndexOfOfflineAgenda)
                        _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                        val _tmpLastOfflineRefreshMillis: Long
                        // Read with getLong and no null test. This field can only fail if the
                        // column itself is missing, which the lookup above would already have
                        // caught.
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
                        val _tmpDynamicExtensions: Map<String, Any>?
                        val _tmp_15: String?
                        _tmp_15 = if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) null else _cursor.getString(_cursorIndexOfDynamicExtensions)
                        _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                        val _tmpConfig: Map<String, Any>?
                        val _tmp_16: String?
                        _tmp_16 = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                        _tmpConfig = _converter.parseJsonMap(_tmp_16)
                        val _tmpUser: Map<String, Any>?
                        val _tmp_17: String?
                        _tmp_17 = if (_cursor.isNull(_cursorIndexOfUser)) null else _cursor.getString(_cursorIndexOfUser)
                        // The parsed user map is passed on later through toMutableMap, which gives
                        // the event its own mutable copy.
                        _tmpUser = _converter.parseJsonMap(_tmp_17)
                        val _tmpTimeZoneName: String?
                        _tmpTimeZoneName = if (_cursor.isNull(_cursorIndexOfTimeZoneName)) null else _cursor.getString(_cursorIndexOfTimeZoneName)
                        val _tmpStage: String?
                        _tmpStage = if (_cursor.isNull(_cursorIndexOfStage)) null else _cursor.getString(_cursorIndexOfStage)
                        val _tmpActiveEvent: Boolean
                        val _tmp_18: Int
                        _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
                        _tmpActiveEvent = _tmp_18 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_19: Int
                        _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
                        _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                        val _tmpStreamID3Enabled: Map<String, Any>?
                        val _tmp_20: String?
                        _tmp_20 = if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) null else _cursor.getString(_cursorIndexOfStreamID3Enabled)
                        // streamID3Enabled is parsed into a map like the other JSON columns, even
                        // though its name reads like a flag.
                        _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                        val _tmpAnonymizedPid: String?
                        _tmpAnonymizedPid = if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) null else _cursor.getString(_cursorIndexOfAnonymizedPid)
                        val _tmpLastParticipantsSync: Long
                        _tmpLastParticipantsSync = _cursor.getLong(_cursorIndexOfLastParticipantsSync)
                        val _tmpWhiteLabelDomain: String?
                        _tmpWhiteLabelDomain = if (_cursor.isNull(_cursorIndexOfWhiteLabelDomain)) null else _cursor.getString(_cursorIndexOfWhiteLabelDomain)
                        val _tmpMetadata: Map<String, Any>?
                        val _tmp_21: String?
                        _tmp_21 = if (_cursor.isNull(_cursorIndexOfMetadata)) null else _cursor.getString(_cursorIndexOfMetadata)
                        _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                        // Same positional constructor call as the list readers; the argument order
                        // must match PrireRoEvent.
                        _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!)
                    } else {
                        // No row gives null. A row whose columns are all NULL still gives a
                        // PrireRoEvent, not null.
                        _result = null
                    }
                    // The return value is fixed here; the finally then closes the cursor before
                    // the caller gets it.
                    return _result
                } finally {
                    // Type 9 closes only the cursor, so 9 is on finalize's list.
                    _cursor.close()
                }
            }
            // readFirstEventByName releases query itself, which is why 10 is not on finalize's
            // list.
            10 -> return readFirstEventByName()
            11 -> {
                // Type 11 maps the first row by position, so it needs the 42-column order that
                // readEventsByIndex documents. It releases query in its finally.
                val _db = daoContext.database
                val _converter = daoContext.converter
                val _cursor = query(_db, query, false)
                try {
                    // Assigned on exactly one of the two branches below.
                    val _result: PrireRoEvent?
                    if (_cursor.moveToFirst()) {
                        val _tmpEid: String?
                        _tmpEid = if (_cursor.isNull(0)) null else _cursor.getString(0)
                        val _tmpPid: String?
                        _tmpPid = if (_cursor.isNull(1)) null else _cursor.getString(1)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(2)) null else _cursor.getString(2)
                        val _tmpActCode: String?
                        _tmpActCode = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        val _tmpAuthKey: String?
                        _tmpAuthKey = if (_cursor.isNull(4)) null else _cursor.getString(4)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = if (_cursor.isNull(5)) null else _cursor.getString(5)
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        // Column 6 is the first of three consecutive integer flags at positions 6,
                        // 7 and 8.
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: List<String>?
                        val _tmp_3: String?
                        _tmp_3 = if (_cursor.isNull(9)) null else _cursor.getString(9)
                        // Column 9 holds the languages JSON list.
                        _tmpLanguages = _converter.parseJsonList(_tmp_3)
                        val _tmpMixPanelPID: String?
                        _tmpMixPanelPID = if (_cursor.isNull(10)) null else _cursor.getString(10)
                        val _tmpActivationUUID: String?
                        _tmpActivationUUID = if (_cursor.isNull(11)) null else _cursor.getString(11)
                        val _tmpPrivateKey: String?
                        _tmpPrivateKey = if (_cursor.isNull(12)) null else _cursor.getString(12)
                        val _tmpManifest: Map<String, Any>?
                        val _tmp_4: String?
                        _tmp_4 = if (_cursor.isNull(13)) null else _cursor.getString(13)
                        _tmpManifest = _converter.parseJsonMap(_tmp_4)
                        val _tmpNodeUrl: String?
                        _tmpNodeUrl = if (_cursor.isNull(14)) null else _cursor.getString(14)
                        val _tmpParentEvent: String?
                        _tmpParentEvent = if (_cursor.isNull(15)) null else _cursor.getString(15)
                        val _tmpCategoryId: String?
                        _tmpCategoryId = if (_cursor.isNull(16)) null else _cursor.getString(16)
                        val _tmpEventDescription: Map<String, Any>?
                        val _tmp_5: String?
                        _tmp_5 = if (_cursor.isNull(17)) null else _cursor.getString(17)
                        _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                        val _tmpEventSettings: Map<String, Any>?
                        val _tmp_6: String?
                        _tmp_6 = if (_cursor.isNull(18)) null else _cursor.getString(18)
                        _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                        val _tmpEventConfig: Map<String, Any>?
                        val _tmp_7: String?
                        _tmp_7 = if (_cursor.isNull(19)) null else _cursor.getString(19)
                        _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                        val _tmpEventActions: Map<String, Any>?
                        val _tmp_8: String?
                        _tmp_8 = if (_cursor.isNull(20)) null else _cursor.getString(20)
                        _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                        val _tmpI18n: Map<String, Any>?
                        val _tmp_9: String?
                        _tmp_9 = if (_cursor.isNull(21)) null else _cursor.getString(21)
                        _tmpI18n = _converter.parseJsonMap(_tmp_9)
                        val _tmpAnalyticsEndpoint: String?
                        _tmpAnalyticsEndpoint = if (_cursor.isNull(22)) null else _cursor.getString(22)
                        val _tmpTheme: Map<String, Any>?
                        val _tmp_10: String?
                        _tmp_10 = if (_cursor.isNull(23)) null else _cursor.getString(23)
                        _tmpTheme = _converter.parseJsonMap(_tmp_10)
                        val _tmpAllNavs: Map<String, Any>?
                        val _tmp_11: String?
                        _tmp_11 = if (_cursor.isNull(24)) null else _cursor.getString(24)
                        _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                        val _tmpMenuItems: Map<String, Any>?
                        val _tmp_12: String?
                        _tmp_12 = if (_cursor.isNull(25)) null else _cursor.getString(25)
                        _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                        val _tmpBottomBarItems: Map<String, Any>?
                        val _tmp_13: String?
                        _tmp_13 = if (_cursor.isNull(26)) null else _cursor.getString(26)
                        _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                        val _tmpOfflineBannerUrl: String?
                        _tmpOfflineBannerUrl = if (_cursor.isNull(27)) null else _cursor.getString(27)
                        val _tmpOfflineAgenda: Map<String, Any>?
                        val _tmp_14: String?
                        _tmp_14 = if (_cursor.isNull(28)) null else _cursor.getString(28)
                        _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                        val _tmpLastOfflineRefreshMillis: Long
                        // Column 29 is the first Long. A query that puts text here would hand
                        // getLong the wrong column.
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: Map<String, Any>?
                        val _tmp_15: String?
                        _tmp_15 = if (_cursor.isNull(30)) null else _cursor.getString(30)
                        _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                        val _tmpConfig: Map<String, Any>?
                        val _tmp_16: String?
                        _tmp_16 = if (_cursor.isNull(31)) null else _cursor.getString(31)
                        _tmpConfig = _converter.parseJsonMap(_tmp_16)
                        val _tmpUser: Map<String, Any>?
                        val _tmp_17: String?
                        _tmp_17 = if (_cursor.isNull(32)) null else _cursor.getString(32)
                        _tmpUser = _converter.parseJsonMap(_tmp_17)
                        val _tmpTimeZoneName: String?
                        _tmpTimeZoneName = if (_cursor.isNull(33)) null else _cursor.getString(33)
                        val _tmpStage: String?
                        _tmpStage = if (_cursor.isNull(34)) null else _cursor.getString(34)
                        val _tmpActiveEvent: Boolean
                        val _tmp_18: Int
                        _tmp_18 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_18 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_19: Int
                        _tmp_19 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                        val _tmpStreamID3Enabled: Map<String, Any>?
                        val _tmp_20: String?
                        _tmp_20 = if (_cursor.isNull(37)) null else _cursor.getString(37)
                        _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                        val _tmpAnonymizedPid: String?
                        _tmpAnonymizedPid = if (_cursor.isNull(38)) null else _cursor.getString(38)
                        val _tmpLastParticipantsSync: Long
                        _tmpLastParticipantsSync = _cursor.getLong(39)
                        val _tmpWhiteLabelDomain: String?
                        _tmpWhiteLabelDomain = if (_cursor.isNull(40)) null else _cursor.getString(40)
                        val _tmpMetadata: Map<String, Any>?
                        val _tmp_21: String?
                        _tmp_21 = if (_cursor.isNull(41)) null else _cursor.getString(41)
                        _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                        _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!)
                    } else {
                        // An empty cursor gives null, and call returns that null for type 11.
                        _result = null
                    }
                    // The finally below runs after this return value is fixed.
                    return _result
                } finally {
                    _cursor.close()
                    // The cursor came from query, so it is closed first and query is then
                    // released. This is why 11 is not on finalize's list.
                    query.release()
                }
            }
            // Type 12 and the else branch reach two position-based readers that map the same way
            // and both leave query to finalize. Through call, the else branch is reached only by
            // 13.
            12 -> return readFirstEventByIndex()
            else -> return readFirstEventAlt()
        }
    }

    /**
     * Returns the first row as a PrireRoEvent, or null when the cursor is empty, looking each
     * column up by name. Unlike the type 9 branch of fetchEvent, it releases query in its finally,
     * which is why type 10 needs no entry in finalize's list.
     */
    private fun readFirstEventByName(): PrireRoEvent? {
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try, so every exit path closes it.
        val _cursor = query(_db, query, false)
        try {
            // The lookups run before moveToFirst, so a missing column throws even when the result
            // has no rows.
            val _cursorIndexOfEid = getColumnIndexOrThrow(_cursor, "eid")
            val _cursorIndexOfPid = getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfActCode = getColumnIndexOrThrow(_cursor, "actCode")
            val _cursorIndexOfAuthKey = getColumnIndexOrThrow(_cursor, "authKey")
            val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating = getColumnIndexOrThrow(_cursor, "isActivating")
            val _cursorIndexOfIsInvitation = getColumnIndexOrThrow(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent = getColumnIndexOrThrow(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages = getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfMixPanelPID = getColumnIndexOrThrow(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID = getColumnIndexOrThrow(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey = getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfManifest = getColumnIndexOrThrow(_cursor, "manifest")
            val _cursorIndexOfNodeUrl = getColumnIndexOrThrow(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent = getColumnIndexOrThrow(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_cursor, "categoryId")
            val _cursorIndexOfEventDescription = getColumnIndexOrThrow(_cursor, "eventDescription")
            val _cursorIndexOfEventSettings = getColumnIndexOrThrow(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig = getColumnIndexOrThrow(_cursor, "eventConfig")
            val _cursorIndexOfEventActions = getColumnIndexOrThrow(_cursor, "eventActions")
            val _cursorIndexOfI18n = getColumnIndexOrThrow(_cursor, "i18n")
            val _cursorIndexOfAnalyticsEndpoint = getColumnIndexOrThrow(_cursor, "analyticsEndpoint")
            val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _cursorIndexOfAllNavs = getColumnIndexOrThrow(_cursor, "allNavs")
            val _cursorIndexOfMenuItems = getColumnIndexOrThrow(_cursor, "menuItems")
            val _cursorIndexOfBottomBarItems = getColumnIndexOrThrow(_cursor, "bottomBarItems")
            val _cursorIndexOfOfflineBannerUrl = getColumnIndexOrThrow(_cursor, "offlineBannerUrl")
            val _cursorIndexOfOfflineAgenda = getColumnIndexOrThrow(_cursor, "offlineAgenda")
            val _cursorIndexOfLastOfflineRefreshMillis = getColumnIndexOrThrow(_cursor, "lastOfflineRefreshMillis")
            val _cursorIndexOfDynamicExtensions = getColumnIndexOrThrow(_cursor, "dynamicExtensions")
            val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, "config")
            val _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfTimeZoneName = getColumnIndexOrThrow(_cursor, "timeZoneName")
            val _cursorIndexOfStage = getColumnIndexOrThrow(_cursor, "stage")
            val _cursorIndexOfActiveEvent = getColumnIndexOrThrow(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked = getColumnIndexOrThrow(_cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfStreamID3Enabled = getColumnIndexOrThrow(_cursor, "streamID3Enabled")
            val _cursorIndexOfAnonymizedPid = getColumnIndexOrThrow(_cursor, "anonymizedPid")
            val _cursorIndexOfLastParticipantsSync = getColumnIndexOrThrow(_cursor, "lastParticipantsSync")
            val _cursorIndexOfWhiteLabelDomain = getColumnIndexOrThrow(_cursor, "whiteLabelDomain")
            val _cursorIndexOfMetadata = getColumnIndexOrThrow(_cursor, "metadata")
            // Assigned once, on either branch of the moveToFirst test.
            val _result: PrireRoEvent?
            if (_cursor.moveToFirst()) {
                val _tmpEid: String?
                _tmpEid = if (_cursor.isNull(_cursorIndexOfEid)) null else _cursor.getString(_cursorIndexOfEid)
                val _tmpPid: String?
                _tmpPid = if (_cursor.isNull(_cursorIndexOfPid)) null else _cursor.getString(_cursorIndexOfPid)
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                val _tmpActCode: String?
                _tmpActCode = if (_cursor.isNull(_cursorIndexOfActCode)) null else _cursor.getString(_cursorIndexOfActCode)
                val _tmpAuthKey: String?
                _tmpAuthKey = if (_cursor.isNull(_cursorIndexOfAuthKey)) null else _cursor.getString(_cursorIndexOfAuthKey)
                val _tmpImgUrl: String?
                _tmpImgUrl = if (_cursor.isNull(_cursorIndexOfImgUrl)) null else _cursor.getString(_cursorIndexOfImgUrl)
                val _tmpIsActivating: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: List<String>?
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(_cursorIndexOfLanguages)) null else _cursor.getString(_cursorIndexOfLanguages)
                // Languages are parsed as a list. A null result fails the !! in the constructor
                // call.
                _tmpLanguages = _converter.parseJsonList(_tmp_3)
                val _tmpMixPanelPID: String?
                _tmpMixPanelPID = if (_cursor.isNull(_cursorIndexOfMixPanelPID)) null else _cursor.getString(_cursorIndexOfMixPanelPID)
                val _tmpActivationUUID: String?
                _tmpActivationUUID = if (_cursor.isNull(_cursorIndexOfActivationUUID)) null else _cursor.getString(_cursorIndexOfActivationUUID)
                val _tmpPrivateKey: String?
                _tmpPrivateKey = if (_cursor.isNull(_cursorIndexOfPrivateKey)) null else _cursor.getString(_cursorIndexOfPrivateKey)
                val _tmpManifest: Map<String, Any>?
                val _tmp_4: String?
                _tmp_4 = if (_cursor.isNull(_cursorIndexOfManifest)) null else _cursor.getString(_cursorIndexOfManifest)
                _tmpManifest = _converter.parseJsonMap(_tmp_4)
                val _tmpNodeUrl: String?
                _tmpNodeUrl = if (_cursor.isNull(_cursorIndexOfNodeUrl)) null else _cursor.getString(_cursorIndexOfNodeUrl)
                val _tmpParentEvent: String?
                _tmpParentEvent = if (_cursor.isNull(_cursorIndexOfParentEvent)) null else _cursor.getString(_cursorIndexOfParentEvent)
                val _tmpCategoryId: String?
                _tmpCategoryId = if (_cursor.isNull(_cursorIndexOfCategoryId)) null else _cursor.getString(_cursorIndexOfCategoryId)
                val _tmpEventDescription: Map<String, Any>?
                val _tmp_5: String?
                _tmp_5 = if (_cursor.isNull(_cursorIndexOfEventDescription)) null else _cursor.getString(_cursorIndexOfEventDescription)
                _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                val _tmpEventSettings: Map<String, Any>?
                val _tmp_6: String?
                _tmp_6 = if (_cursor.isNull(_cursorIndexOfEventSettings)) null else _cursor.getString(_cursorIndexOfEventSettings)
                _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                val _tmpEventConfig: Map<String, Any>?
                val _tmp_7: String?
                _tmp_7 = if (_cursor.isNull(_cursorIndexOfEventConfig)) null else _cursor.getString(_cursorIndexOfEventConfig)
                _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                val _tmpEventActions: Map<String, Any>?
                val _tmp_8: String?
                _tmp_8 = if (_cursor.isNull(_cursorIndexOfEventActions)) null else _cursor.getString(_cursorIndexOfEventActions)
                _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                val _tmpI18n: Map<String, Any>?
                val _tmp_9: String?
                _tmp_9 = if (_cursor.isNull(_cursorIndexOfI18n)) null else _cursor.getString(_cursorIndexOfI18n)
                _tmpI18n = _converter.parseJsonMap(_tmp_9)
                val _tmpAnalyticsEndpoint: String?
                _tmpAnalyticsEndpoint = if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) null else _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
                val _tmpTheme: Map<String, Any>?
                val _tmp_10: String?
                _tmp_10 = if (_cursor.isNull(_cursorIndexOfTheme)) null else _cursor.getString(_cursorIndexOfTheme)
                _tmpTheme = _converter.parseJsonMap(_tmp_10)
                val _tmpAllNavs: Map<String, Any>?
                val _tmp_11: String?
                _tmp_11 = if (_cursor.isNull(_cursorIndexOfAllNavs)) null else _cursor.getString(_cursorIndexOfAllNavs)
                _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                val _tmpMenuItems: Map<String, Any>?
                val _tmp_12: String?
                _tmp_12 = if (_cursor.isNull(_cursorIndexOfMenuItems)) null else _cursor.getString(_cursorIndexOfMenuItems)
                _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                val _tmpBottomBarItems: Map<String, Any>?
                val _tmp_13: String?
                _tmp_13 = if (_cursor.isNull(_cursorIndexOfBottomBarItems)) null else _cursor.getString(_cursorIndexOfBottomBarItems)
                _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                val _tmpOfflineBannerUrl: String?
                _tmpOfflineBannerUrl = if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) null else _cursor.getString(_cursorIndexOfOfflineBannerUrl)
                val _tmpOfflineAgenda: Map<String, Any>?
                val _tmp_14: String?
                _tmp_14 = if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) null else _cursor.getString(_cursorIndexOfOfflineAgenda)
                _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                val _tmpLastOfflineRefreshMillis: Long
                // No null branch; the Long reaches the event unchanged.
                _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
                val _tmpDynamicExtensions: Map<String, Any>?
                val _tmp_15: String?
                _tmp_15 = if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) null else _cursor.getString(_cursorIndexOfDynamicExtensions)
                _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                val _tmpConfig: Map<String, Any>?
                val _tmp_16: String?
                _tmp_16 = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                _tmpConfig = _converter.parseJsonMap(_tmp_16)
                val _tmpUser: Map<String, Any>?
                val _tmp_17: String?
                _tmp_17 = if (_cursor.isNull(_cursorIndexOfUser)) null else _cursor.getString(_cursorIndexOfUser)
                // The parsed map is copied with toMutableMap when the event is built.
                _tmpUser = _converter.parseJsonMap(_tmp_17)
                val _tmpTimeZoneName: String?
                _tmpTimeZoneName = if (_cursor.isNull(_cursorIndexOfTimeZoneName)) null else _cursor.getString(_cursorIndexOfTimeZoneName)
                val _tmpStage: String?
                _tmpStage = if (_cursor.isNull(_cursorIndexOfStage)) null else _cursor.getString(_cursorIndexOfStage)
                val _tmpActiveEvent: Boolean
                val _tmp_18: Int
                _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
                _tmpActiveEvent = _tmp_18 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_19: Int
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
                _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                val _tmpStreamID3Enabled: Map<String, Any>?
                val _tmp_20: String?
                _tmp_20 = if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) null else _cursor.getString(_cursorIndexOfStreamID3Enabled)
                _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                val _tmpAnonymizedPid: String?
                _tmpAnonymizedPid = if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) null else _cursor.getString(_cursorIndexOfAnonymizedPid)
                val _tmpLastParticipantsSync: Long
                _tmpLastParticipantsSync = _cursor.getLong(_cursorIndexOfLastParticipantsSync)
                val _tmpWhiteLabelDomain: String?
                _tmpWhiteLabelDomain = if (_cursor.isNull(_cursorIndexOfWhiteLabelDomain)) null else _cursor.getString(_cursorIndexOfWhiteLabelDomain)
                val _tmpMetadata: Map<String, Any>?
                val _tmp_21: String?
                _tmp_21 = if (_cursor.isNull(_cursorIndexOfMetadata)) null else _cursor.getString(_cursorIndexOfMetadata)
                _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                // The positional constructor call must keep the PrireRoEvent parameter order.
                _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!)
            } else {
                // No row gives null rather than an exception.
                _result = null
            }
            // The finally closes the cursor and releases query after this value is fixed.
            return _result
        } finally {
            _cursor.close()
            // Release comes after close, the same order used by every branch that frees query
            // itself.
            query.release()
        }
    }

    /**
     * Returns the first row as a PrireRoEvent by fixed column position, or null when there is no
     * row. It expects columns 0 to 41 in the order readEventsByIndex documents. It closes only the
     * cursor, which is why 12 is on finalize's list.
     */
    private fun readFirstEventByIndex(): PrireRoEvent? {
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try so the finally can close it.
        val _cursor = query(_db, query, false)
        try {
            // Assigned on exactly one branch of the moveToFirst test.
            val _result: PrireRoEvent?
            if (_cursor.moveToFirst()) {
                val _tmpEid: String?
                _tmpEid = if (_cursor.isNull(0)) null else _cursor.getString(0)
                val _tmpPid: String?
                _tmpPid = if (_cursor.isNull(1)) null else _cursor.getString(1)
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(2)) null else _cursor.getString(2)
                val _tmpActCode: String?
                _tmpActCode = if (_cursor.isNull(3)) null else _cursor.getString(3)
                val _tmpAuthKey: String?
                _tmpAuthKey = if (_cursor.isNull(4)) null else _cursor.getString(4)
                val _tmpImgUrl: String?
                _tmpImgUrl = if (_cursor.isNull(5)) null else _cursor.getString(5)
                val _tmpIsActivating: Boolean
                val _tmp: Int
                // Column 6 uses the nonzero-is-true rule; a stored 0 gives false.
                _tmp = _cursor.getInt(6)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(7)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(8)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: List<String>?
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(9)) null else _cursor.getString(9)
                _tmpLanguages = _converter.parseJsonList(_tmp_3)
                val _tmpMixPanelPID: String?
                _tmpMixPanelPID = if (_cursor.isNull(10)) null else _cursor.getString(10)
                val _tmpActivationUUID: String?
                _tmpActivationUUID = if (_cursor.isNull(11)) null else _cursor.getString(11)
                val _tmpPrivateKey: String?
                _tmpPrivateKey = if (_cursor.isNull(12)) null else _cursor.getString(12)
                val _tmpManifest: Map<String, Any>?
                val _tmp_4: String?
                _tmp_4 = if (_cursor.isNull(13)) null else _cursor.getString(13)
                // Column 13 is parsed as a map, like every JSON column except column 9.
                _tmpManifest = _converter.parseJsonMap(_tmp_4)
                val _tmpNodeUrl: String?
                _tmpNodeUrl = if (_cursor.isNull(14)) null else _cursor.getString(14)
                val _tmpParentEvent: String?
                _tmpParentEvent = if (_cursor.isNull(15)) null else _cursor.getString(15)
                val _tmpCategoryId: String?
                _tmpCategoryId = if (_cursor.isNull(16)) null else _cursor.getString(16)
                val _tmpEventDescription: Map<String, Any>?
                val _tmp_5: String?
                _tmp_5 = if (_cursor.isNull(17)) null else _cursor.getString(17)
                _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                val _tmpEventSettings: Map<String, Any>?
                val _tmp_6: String?
                _tmp_6 = if (_cursor.isNull(18)) null else _cursor.getString(18)
                _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                val _tmpEventConfig: Map<String, Any>?
                val _tmp_7: String?
                _tmp_7 = if (_cursor.isNull(19)) null else _cursor.getString(19)
                _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                val _tmpEventActions: Map<String, Any>?
                val _tmp_8: String?
                _tmp_8 = if (_cursor.isNull(20)) null else _cursor.getString(20)
                _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                val _tmpI18n: Map<String, Any>?
                val _tmp_9: String?
                _tmp_9 = if (_cursor.isNull(21)) null else _cursor.getString(21)
                _tmpI18n = _converter.parseJsonMap(_tmp_9)
                val _tmpAnalyticsEndpoint: String?
                _tmpAnalyticsEndpoint = if (_cursor.isNull(22)) null else _cursor.getString(22)
                val _tmpTheme: Map<String, Any>?
                val _tmp_10: String?
                _tmp_10 = if (_cursor.isNull(23)) null else _cursor.getString(23)
                _tmpTheme = _converter.parseJsonMap(_tmp_10)
                val _tmpAllNavs: Map<String, Any>?
                val _tmp_11: String?
                _tmp_11 = if (_cursor.isNull(24)) null else _cursor.getString(24)
                _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                val _tmpMenuItems: Map<String, Any>?
                val _tmp_12: String?
                _tmp_12 = if (_cursor.isNull(25)) null else _cursor.getString(25)
                _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                val _tmpBottomBarItems: Map<String, Any>?
                val _tmp_13: String?
                _tmp_13 = if (_cursor.isNull(26)) null else _cursor.getString(26)
                _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                val _tmpOfflineBannerUrl: String?
                _tmpOfflineBannerUrl = if (_cursor.isNull(27)) null else _cursor.getString(27)
                val _tmpOfflineAgenda: Map<String, Any>?
                val _tmp_14: String?
                _tmp_14 = if (_cursor.isNull(28)) null else _cursor.getString(28)
                _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                val _tmpLastOfflineRefreshMillis: Long
                // Column 29 is read as a Long with no null test.
                _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                val _tmpDynamicExtensions: Map<String, Any>?
                val _tmp_15: String?
                _tmp_15 = if (_cursor.isNull(30)) null else _cursor.getString(30)
                _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                val _tmpConfig: Map<String, Any>?
                val _tmp_16: String?
                _tmp_16 = if (_cursor.isNull(31)) null else _cursor.getString(31)
                _tmpConfig = _converter.parseJsonMap(_tmp_16)
                val _tmpUser: Map<String, Any>?
                val _tmp_17: String?
                _tmp_17 = if (_cursor.isNull(32)) null else _cursor.getString(32)
                // Column 32 becomes the user map, which the constructor receives as a mutable
                // copy.
                _tmpUser = _converter.parseJsonMap(_tmp_17)
                val _tmpTimeZoneName: String?
                _tmpTimeZoneName = if (_cursor.isNull(33)) null else _cursor.getString(33)
                val _tmpStage: String?
                _tmpStage = if (_cursor.isNull(34)) null else _cursor.getString(34)
                val _tmpActiveEvent: Boolean
                val _tmp_18: Int
                _tmp_18 = _cursor.getInt(35)
                _tmpActiveEvent = _tmp_18 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_19: Int
                _tmp_19 = _cursor.getInt(36)
                _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                val _tmpStreamID3Enabled: Map<String, Any>?
                val _tmp_20: String?
                _tmp_20 = if (_cursor.isNull(37)) null else _cursor.getString(37)
                _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                val _tmpAnonymizedPid: String?
                _tmpAnonymizedPid = if (_cursor.isNull(38)) null else _cursor.getString(38)
                val _tmpLastParticipantsSync: Long
                _tmpLastParticipantsSync = _cursor.getLong(39)
                val _tmpWhiteLabelDomain: String?
                _tmpWhiteLabelDomain = if (_cursor.isNull(40)) null else _cursor.getString(40)
                val _tmpMetadata: Map<String, Any>?
                val _tmp_21: String?
                _tmp_21 = if (_cursor.isNull(41)) null else _cursor.getString(41)
                _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                // The argument order must match PrireRoEvent; there is no name check to catch a
                // swap.
                _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!)
            } else {
                // An empty cursor gives null.
                _result = null
            }
            return _result
        } finally {
            // Closes only the cursor; query is released by finalize.
            _cursor.close()
        }
    }

    /**
     * Maps the first row by fixed position. It uses the same column layout as
     * readFirstEventByIndex, returns null when there is no row, and only closes the cursor
     * afterwards. fetchEvent sends 13, and any value other than 9 to 12, here. 13 is on finalize's
     * list because this method never releases query.
     */
    private fun readFirstEventAlt(): PrireRoEvent? {
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try so the finally always closes it.
        val _cursor = query(_db, query, false)
        try {
            // Assigned once, on either branch of the moveToFirst test.
            val _result: PrireRoEvent?
            if (_cursor.moveToFirst()) {
                val _tmpEid: String?
                _tmpEid = if (_cursor.isNull(0)) null else _cursor.getString(0)
                val _tmpPid: String?
                _tmpPid = if (_cursor.isNull(1)) null else _cursor.getString(1)
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(2)) null else _cursor.getString(2)
                val _tmpActCode: String?
                _tmpActCode = if (_cursor.isNull(3)) null else _cursor.getString(3)
                val _tmpAuthKey: String?
                _tmpAuthKey = if (_cursor.isNull(4)) null else _cursor.getString(4)
                val _tmpImgUrl: String?
                _tmpImgUrl = if (_cursor.isNull(5)) null else _cursor.getString(5)
                val _tmpIsActivating: Boolean
                val _tmp: Int
                // Column 6 is an integer flag where any nonzero value gives true.
                _tmp = _cursor.getInt(6)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(7)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(8)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: List<String>?
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(9)) null else _cursor.getString(9)
                _tmpLanguages = _converter.parseJsonList(_tmp_3)
                val _tmpMixPanelPID: String?
                _tmpMixPanelPID = if (_cursor.isNull(10)) null else _cursor.getString(10)
                val _tmpActivationUUID: String?
                _tmpActivationUUID = if (_cursor.isNull(11)) null else _cursor.getString(11)
                val _tmpPrivateKey: String?
                _tmpPrivateKey = if (_cursor.isNull(12)) null else _cursor.getString(12)
                val _tmpManifest: Map<String, Any>?
                val _tmp_4: String?
                _tmp_4 = if (_cursor.isNull(13)) null else _cursor.getString(13)
                // Column 13 is manifest JSON, parsed into a map.
                _tmpManifest = _converter.parseJsonMap(_tmp_4)
                val _tmpNodeUrl: String?
                _tmpNodeUrl = if (_cursor.isNull(14)) null else _cursor.getString(14)
                val _tmpParentEvent: String?
                _tmpParentEvent = if (_cursor.isNull(15)) null else _cursor.getString(15)
                val _tmpCategoryId: String?
                _tmpCategoryId = if (_cursor.isNull(16)) null else _cursor.getString(16)
                val _tmpEventDescription: Map<String, Any>?
                val _tmp_5: String?
                _tmp_5 = if (_cursor.isNull(17)) null else _cursor.getString(17)
                _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                val _tmpEventSettings: Map<String, Any>?
                val _tmp_6: String?
                _tmp_6 = if (_cursor.isNull(18)) null else _cursor.getString(18)
                _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                val _tmpEventConfig: Map<String, Any>?
                val _tmp_7: String?
                _tmp_7 = if (_cursor.isNull(19)) null else _cursor.getString(19)
                _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                val _tmpEventActions: Map<String, Any>?
                val _tmp_8: String?
                _tmp_8 = if (_cursor.isNull(20)) null else _cursor.getString(20)
                _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                val _tmpI18n: Map<String, Any>?
                val _tmp_9: String?
                _tmp_9 = if (_cursor.isNull(21)) null else _cursor.getString(21)
                _tmpI18n = _converter.parseJsonMap(_tmp_9)
                val _tmpAnalyticsEndpoint: String?
                _tmpAnalyticsEndpoint = if (_cursor.isNull(22)) null else _cursor.getString(22)
                val _tmpTheme: Map<String, Any>?
                val _tmp_10: String?
                _tmp_10 = if (_cursor.isNull(23)) null else _cursor.getString(23)
                _tmpTheme = _converter.parseJsonMap(_tmp_10)
                val _tmpAllNavs: Map<String, Any>?
                val _tmp_11: String?
                _tmp_11 = if (_cursor.isNull(24)) null else _cursor.getString(24)
                _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                val _tmpMenuItems: Map<String, Any>?
                val _tmp_12: String?
                _tmp_12 = if (_cursor.isNull(25)) null else _cursor.getString(25)
                _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                val _tmpBottomBarItems: Map<String, Any>?
                val _tmp_13: String?
                _tmp_13 = if (_cursor.isNull(26)) null else _cursor.getString(26)
                _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                val _tmpOfflineBannerUrl: String?
                _tmpOfflineBannerUrl = if (_cursor.isNull(27)) null else _cursor.getString(27)
                val _tmpOfflineAgenda: Map<String, Any>?
                val _tmp_14: String?
                _tmp_14 = if (_cursor.isNull(28)) null else _cursor.getString(28)
                _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                val _tmpLastOfflineRefreshMillis: Long
                _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                val _tmpDynamicExtensions: Map<String, Any>?
                val _tmp_15: String?
                _tmp_15 = if (_cursor.isNull(30)) null else _cursor.getString(30)
                _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                val _tmpConfig: Map<String, Any>?
                val _tmp_16: String?
                _tmp_16 = if (_cursor.isNull(31)) null else _cursor.getString(31)
                _tmpConfig = _converter.parseJsonMap(_tmp_16)
                val _tmpUser: Map<String, Any>?
                val _tmp_17: String?
                _tmp_17 = if (_cursor.isNull(32)) null else _cursor.getString(32)
                _tmpUser = _converter.parseJsonMap(_tmp_17)
                val _tmpTimeZoneName: String?
                _tmpTimeZoneName = if (_cursor.isNull(33)) null else _cursor.getString(33)
                val _tmpStage: String?
                _tmpStage = if (_cursor.isNull(34)) null else _cursor.getString(34)
                val _tmpActiveEvent: Boolean
                val _tmp_18: Int
                _tmp_18 = _cursor.getInt(35)
                _tmpActiveEvent = _tmp_18 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_19: Int
                _tmp_19 = _cursor.getInt(36)
                _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                val _tmpStreamID3Enabled: Map<String, Any>?
                val _tmp_20: String?
                _tmp_20 = if (_cursor.isNull(37)) null else _cursor.getString(37)
                _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                val _tmpAnonymizedPid: String?
                _tmpAnonymizedPid = if (_cursor.isNull(38)) null else _cursor.getString(38)
                val _tmpLastParticipantsSync: Long
                _tmpLastParticipantsSync = _cursor.getLong(39)
                val _tmpWhiteLabelDomain: String?
                _tmpWhiteLabelDomain = if (_cursor.isNull(40)) null else _cursor.getString(40)
                val _tmpMetadata: Map<String, Any>?
                val _tmp_21: String?
                _tmp_21 = if (_cursor.isNull(41)) null else _cursor.getString(41)
                _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!)
            } else {
                // No row gives null.
                _result = null
            }
            return _result
        } finally {
            // Closes only the cursor; type 13 leaves the release to finalize.
            _cursor.close()
        }
    }

    /**
     * Maps every row to DraftData from the five named columns appEidPid, id, data, timestamp and
     * image. It serves type 21 and releases query in its finally, so 21 is not on finalize's list.
     */
    private fun readDraftsByIndex(): ArrayList<DraftData> {
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try so the finally always runs.
        val _cursor = query(_db, query, false)
        try {
            // The five draft columns are found by name, so their order in the query does not
            // matter. A missing one throws before any row is read.
            val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfData = getColumnIndexOrThrow(_cursor, "data")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image")
            // An empty result gives an empty list sized 0, never null.
            val _result = ArrayList<DraftData>(_cursor.count)
            // Visits every row from the first, in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                val _tmpId: String?
                _tmpId = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                val _tmpData: List<Pair<String, String>>?
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfData)) null else _cursor.getString(_cursorIndexOfData)
                // data is stored as JSON text and decoded by parseJsonPairs into a
                // List<Pair<String, String>>. A NULL column hands it null.
                _tmpData = _converter.parseJsonPairs(_tmp)
                val _tmpTimestamp: Long
                // timestamp is a Long with no null branch.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpImage: String?
                _tmpImage = if (_cursor.isNull(_cursorIndexOfImage)) null else _cursor.getString(_cursorIndexOfImage)
                // Every field except the timestamp goes through !!, so a row with a NULL image,
                // id, appEidPid or data aborts the whole list rather than being skipped.
                _result.add(DraftData(_tmpAppEidPid!!, _tmpId!!, _tmpData!!, _tmpTimestamp, _tmpImage!!))
            }
            // Drafts come back in cursor order.
            return _result
        } finally {
            _cursor.close()
            // Released after the cursor closes; this is the type 21 release.
            query.release()
        }
    }

    /**
     * Same row mapping as readDraftsByIndex, but it closes only the cursor. fetchEventList sends
     * type 23, and any other value it does not list, here. finalize releases query for 23.
     */
    private fun readDraftsByName(): ArrayList<DraftData> {
        val _db = daoContext.database
        val _converter = daoContext.converter
        val _cursor = query(_db, query, false)
        try {
            // The name lookups run before the loop, so a missing draft column throws even for an
            // empty result.
            val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfData = getColumnIndexOrThrow(_cursor, "data")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image")
            // Sized from the row count; no rows gives an empty list.
            val _result = ArrayList<DraftData>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                val _tmpId: String?
                _tmpId = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                val _tmpData: List<Pair<String, String>>?
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfData)) null else _cursor.getString(_cursorIndexOfData)
                // Decoded the same way as in readDraftsByIndex, through parseJsonPairs.
                _tmpData = _converter.parseJsonPairs(_tmp)
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpImage: String?
                _tmpImage = if (_cursor.isNull(_cursorIndexOfImage)) null else _cursor.getString(_cursorIndexOfImage)
                // A NULL in any of the four nullable reads throws here and stops the whole read.
                _result.add(DraftData(_tmpAppEidPid!!, _tmpId!!, _tmpData!!, _tmpTimestamp, _tmpImage!!))
            }
            return _result
        } finally {
            // Closes only the cursor; query stays held until finalize.
            _cursor.close()
        }
    }

    /**
     * Returns the first row as a DBCachedResponse, or null when there is no row. Both branches map
     * the same way by column name and differ only in who releases query: type 1 leaves it to
     * finalize, and every other value, type 2 through call, releases it here.
     */
    fun fetchCachedResponse(): DBCachedResponse? {
        // The switch picks only the release behaviour; both branches map the row the same way.
        when (queryType) {
            1 -> {
                val _db = daoContext.database
                // The cursor opens before try so the finally always closes it.
                val _cursor = query(_db, query, false)
                try {
                    // The four names are looked up before the row check, so a missing column
                    // throws even for an empty result.
                    val _cursorIndexOfEndPoint = getColumnIndexOrThrow(_cursor, "endPoint")
                    val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfParamsHash = getColumnIndexOrThrow(_cursor, "paramsHash")
                    val _cursorIndexOfResponseJson = getColumnIndexOrThrow(_cursor, "responseJson")
                    // Assigned on exactly one branch of the moveToFirst test.
                    val _result: DBCachedResponse?
                    if (_cursor.moveToFirst()) {
                        val _tmpEndPoint: String?
                        _tmpEndPoint = if (_cursor.isNull(_cursorIndexOfEndPoint)) null else _cursor.getString(_cursorIndexOfEndPoint)
                        val _tmpAppEidPID: String?
                        _tmpAppEidPID = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                        val _tmpParamsHash: Int
                        // paramsHash is an Int with no null test.
                        _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
                        val _tmpResponseJson: String?
                        _tmpResponseJson = if (_cursor.isNull(_cursorIndexOfResponseJson)) null else _cursor.getString(_cursorIndexOfResponseJson)
                        // responseJson is the only field passed without !!. A NULL response column
                        // gives an object whose JSON is null, while a NULL endPoint or appEIDPID
                        // throws.
                        _result = DBCachedResponse(_tmpEndPoint!!,_tmpAppEidPID!!, _tmpParamsHash, _tmpResponseJson)
                    } else {
                        // No row gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    // Type 1 only closes the cursor, so 1 is on finalize's list.
                    _cursor.close()
                }
            }
            else -> {
                // Same mapping as type 1; the only difference is the release in the finally.
                val _db = daoContext.database
                val _cursor = query(_db, query, false)
                try {
                    val _cursorIndexOfEndPoint = getColumnIndexOrThrow(_cursor, "endPoint")
                    val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfParamsHash = getColumnIndexOrThrow(_cursor, "paramsHash")
                    val _cursorIndexOfResponseJson = getColumnIndexOrThrow(_cursor, "responseJson")
                    val _result: DBCachedResponse?
                    if (_cursor.moveToFirst()) {
                        val _tmpEndPoint: String?
                        _tmpEndPoint = if (_cursor.isNull(_cursorIndexOfEndPoint)) null else _cursor.getString(_cursorIndexOfEndPoint)
                        val _tmpAppEidPID: String?
                        _tmpAppEidPID = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                        val _tmpParamsHash: Int
                        _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
                        val _tmpResponseJson: String?
                        _tmpResponseJson = if (_cursor.isNull(_cursorIndexOfResponseJson)) null else _cursor.getString(_cursorIndexOfResponseJson)
                        // Same construction as the type 1 branch: responseJson may be null, but
                        // the other two text fields may not.
                        _result = DBCachedResponse(_tmpEndPoint!!,_tmpAppEidPID!!, _tmpParamsHash, _tmpResponseJson)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Releases query for type 2 and for any other value that reaches this branch.
                    query.release()
                }
            }
        }
    }

    /**
     * Returns the first row as DBContentUuids, or null when there is no row. The uuids column is
     * parsed with the shared PrireRoRepository.objectMapper into a Map<String, String>. Type 17
     * releases query here, and every other value, 18 through call, leaves it to finalize.
     */
    fun fetchContentUuids(): DBContentUuids? {
        // Both branches map the same way; the switch decides only whether query is released here.
        when (queryType) {
            17 -> {
                val _db = daoContext.database
                // The cursor opens before try so the finally can close it.
                val _cursor = query(_db, query, false)
                try {
                    // Both names are resolved before the row check, so a missing column throws
                    // even for an empty result.
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfUuids = getColumnIndexOrThrow(_cursor, "uuids")
                    val _result: DBContentUuids?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        val _tmpUuids: Map<String, String>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfUuids)) null else _cursor.getString(_cursorIndexOfUuids)
                        // The anonymous TypeReference subclass carries the full generic type
                        // Map<String, String> to Jackson at runtime, which a plain class literal
                        // would lose to erasure. The parse runs inside try, so a failure still
                        // closes the cursor and releases query.
                        _tmpUuids = PrireRoRepository.objectMapper.readValue<Map<String, String>>(_tmp, object : TypeReference<Map<String, String>>() {})
                        // appEidPid goes through !!, but the parsed map is passed on as returned,
                        // with no null check of its own.
                        _result = DBContentUuids(_tmpAppEidPid!!, _tmpUuids)
                    } else {
                        // No row gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Release after close covers type 17, which is why it is absent from
                    // finalize's list.
                    query.release()
                }
            }
            else -> {
                // Same mapping as type 17, without the release.
                val _db = daoContext.database
                val _cursor = query(_db, query, false)
                try {
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfUuids = getColumnIndexOrThrow(_cursor, "uuids")
                    val _result: DBContentUuids?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        val _tmpUuids: Map<String, String>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfUuids)) null else _cursor.getString(_cursorIndexOfUuids)
                        // Parsed with the same TypeReference as the type 17 branch, so both
                        // branches produce the same map type.
                        _tmpUuids = PrireRoRepository.objectMapper.readValue<Map<String, String>>(_tmp, object : TypeReference<Map<String, String>>() {})
                        _result = DBContentUuids(_tmpAppEidPid!!, _tmpUuids)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes only the cursor; type 18 is on finalize's list.
                    _cursor.close()
                }
            }
        }
    }

    /**
     * This is the entry point. queryType picks the reader, and that choice also sets the runtime
     * type of the result. Types 0 and 6 give Int?. Types 1 and 2 give DBCachedResponse?. Types 9
     * to 13 give PrireRoEvent?. Type 15 gives DBPendingAnalyticsEvents?, types 17 and 18 give
     * DBContentUuids?, and type 22 gives DraftData?. Every other value, including 3, 4, 5, 7, 8,
     * 14, 16, 19, 20 and 21, returns an ArrayList from fetchEventList. The caller must cast the
     * result to the type that matches the queryType it passed in.
     */
    override fun call(): Any? {
        // _db and _converter are fetched once here for the two branches that map rows inline, 15
        // and 22. The methods the other branches call fetch their own.
        val _db = daoContext.database
        val _converter = daoContext.converter
        // Each arm sends one queryType to the method that serves it, and that method switches on
        // queryType again to pick the exact mapping. The two switches must agree, or a type
        // reaches a mapping built for a different result.
        when (queryType) {
            // 0 and 6 both go to fetchFirstInt, which returns the first cell as Int? and releases
            // query for either value.
            0 -> return fetchFirstInt()
            // 1 and 2 share fetchCachedResponse; only where query is released differs between
            // them.
            1 -> return fetchCachedResponse()
            2 -> return fetchCachedResponse()
            // 3, 4, 5, 7 and 8 all produce lists of PrireRoEvent through different paths: 3 and 4
            // map by position inline, 5 maps by position, and 7 and 8 map by name.
            3 -> return fetchEventList()
            4 -> return fetchEventList()
            5 -> return fetchEventList()
            // 6 is served by the else branch of fetchFirstInt, which maps and releases exactly as
            // the branch for 0 does.
            6 -> return fetchFirstInt()
            7 -> return fetchEventList()
            8 -> return fetchEventList()
            // 9 to 13 each pick a different single-event path inside fetchEvent. 13 reaches it
            // through fetchEvent's else branch.
            9 -> return fetchEvent()
            10 -> return fetchEvent()
            11 -> return fetchEvent()
            12 -> return fetchEvent()
            13 -> return fetchEvent()
            // 14 returns a list of DBEventLock rows.
            14 -> return fetchEventList()
            15 -> {
                // Type 15 maps the first row to DBPendingAnalyticsEvents inline and releases query
                // in its finally.
                val _cursor = query(_db, query, false)
                try {
                    // Both names are resolved before the row check, so a missing column throws
                    // even when there is no row.
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfEvents = getColumnIndexOrThrow(_cursor, "events")
                    // Typed Any? because this value is returned straight from call.
                    val _result: Any?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        val _tmpEvents: List<Map<String, Any>>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfEvents)) null else _cursor.getString(_cursorIndexOfEvents)
                        // events is stored as JSON text. The TypeReference keeps the full
                        // List<Map<String, Any>> type for Jackson at runtime, and a parse failure
                        // still reaches the finally.
                        _tmpEvents = PrireRoRepository.objectMapper.readValue<List<Map<String, Any>>>(_tmp, object : TypeReference<List<Map<String, Any>>>() {})
                        // appEidPid must not be NULL. The parsed list is passed on without a null
                        // check.
                        _result = DBPendingAnalyticsEvents(_tmpAppEidPid!!, _tmpEvents)
                    } else {
                        // No row gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Release after close; 15 is therefore absent from finalize's list.
                    query.release()
                }
            }
            // 16 returns a list of the first column's values as String?.
            16 -> return fetchEventList()
            // 17 and 18 share fetchContentUuids and differ only in which place releases query.
            17 -> return fetchContentUuids()
            18 -> return fetchContentUuids()
            // 19 and 20 both list EventParticipant rows; only 19 releases query inside the read.
            19 -> return fetchEventList()
            20 -> return fetchEventList()
            // 21 reaches readDraftsByIndex, which releases query itself.
            21 -> return fetchEventList()
            22 -> {
                // Type 22 reads a single draft. It uses the same five named columns as the draft
                // lists but reads only the first row, and it releases query here.
                val _cursor = query(_db, query, false)
                try {
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfData = getColumnIndexOrThrow(_cursor, "data")
                    val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image")
                    // Assigned on exactly one branch of the moveToFirst test.
                    val _result: Any?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        val _tmpId: String?
                        _tmpId = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                        val _tmpData: List<Pair<String, String>>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfData)) null else _cursor.getString(_cursorIndexOfData)
                        // The draft's data column goes through the converter fetched at the top of
                        // call.
                        _tmpData = _converter.parseJsonPairs(_tmp)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                        val _tmpImage: String?
                        _tmpImage = if (_cursor.isNull(_cursorIndexOfImage)) null else _cursor.getString(_cursorIndexOfImage)
                        // id, appEidPid, data and image must not be null. A NULL in any of them
                        // throws inside try, and the finally still closes the cursor and releases
                        // query.
                        _result = DraftData(_tmpAppEidPid!!, _tmpId!!, _tmpData!!, _tmpTimestamp, _tmpImage!!)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Release after close, so 22 is not on finalize's list.
                    query.release()
                }
            }
            else -> return fetchEventList()
        }
    }

    /**
     * Returns column 0 of the first row as Int?. It gives null both when there is no row and when
     * that cell is NULL, so a caller cannot tell the two apart. Both branches read and release the
     * same way; call routes 0 and 6 here.
     */
    fun fetchFirstInt(): Int? {
        val _db = daoContext.database
        // The switch covers 0 and every other value, and the two branches do the same work.
        when (queryType) {
            0 -> {
                // The cursor opens before try so close and release always run.
                val _cursor = query(_db, query, false)
                try {
                    // Assigned once on either branch of the moveToFirst test.
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        // No row gives null, the same result a NULL cell gives.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Both branches release query here, which is why neither 0 nor 6 is on
                    // finalize's list.
                    query.release()
                }
            }
            else -> {
                // Same read as the type 0 branch.
                val _cursor = query(_db, query, false)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Releases query for type 6 and for any other value that reaches this branch.
                    query.release()
                }
            }
        }
    }

    /**
     * The element type depends on queryType. Types 3, 4, 5, 7 and 8 give PrireRoEvent. Type 14
     * gives DBEventLock and type 16 gives String?. Types 19 and 20 give EventParticipant. Type 21
     * and every value not listed give DraftData. An empty result is always an empty list, never
     * null.
     */
    fun fetchEventList(): ArrayList<*> {
        // _db and _converter are fetched once for the inline branches; the delegated readers fetch
        // their own.
        val _db = daoContext.database
        val _converter = daoContext.converter
        // Through call this is reached only with list types. Here the same value picks the element
        // type and how each row is mapped.
        when (queryType) {
            // Type 3 maps every row by position like readEventsByIndex, but releases query in its
            // finally.
            3 -> {
                val _cursor = query(_db, query, false)
                try {
                    // Sized from the row count; no rows gives an empty list.
                    val _result = ArrayList<PrireRoEvent>(_cursor.count)
                    // Visits every row from the first, in cursor order.
                    while (_cursor.moveToNext()) {
                        val _tmpEid: String?
                        _tmpEid = if (_cursor.isNull(0)) null else _cursor.getString(0)
                        val _tmpPid: String?
                        _tmpPid = if (_cursor.isNull(1)) null else _cursor.getString(1)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(2)) null else _cursor.getString(2)
                        val _tmpActCode: String?
                        _tmpActCode = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        val _tmpAuthKey: String?
                        _tmpAuthKey = if (_cursor.isNull(4)) null else _cursor.getString(4)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = if (_cursor.isNull(5)) null else _cursor.getString(5)
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: List<String>?
                        val _tmp_3: String?
                        _tmp_3 = if (_cursor.isNull(9)) null else _cursor.getString(9)
                        // Column 9 is the one JSON list; the rest of the JSON columns are maps.
                        _tmpLanguages = _converter.parseJsonList(_tmp_3)
                        val _tmpMixPanelPID: String?
                        _tmpMixPanelPID = if (_cursor.isNull(10)) null else _cursor.getString(10)
                        val _tmpActivationUUID: String?
                        _tmpActivationUUID = if (_cursor.isNull(11)) null else _cursor.getString(11)
                        val _tmpPrivateKey: String?
                        _tmpPrivateKey = if (_cursor.isNull(12)) null else _cursor.getString(12)
                        val _tmpManifest: Map<String, Any>?
                        val _tmp_4: String?
                        _tmp_4 = if (_cursor.isNull(13)) null else _cursor.getString(13)
                        _tmpManifest = _converter.parseJsonMap(_tmp_4)
                        val _tmpNodeUrl: String?
                        _tmpNodeUrl = if (_cursor.isNull(14)) null else _cursor.getString(14)
                        val _tmpParentEvent: String?
                        _tmpParentEvent = if (_cursor.isNull(15)) null else _cursor.getString(15)
                        val _tmpCategoryId: String?
                        _tmpCategoryId = if (_cursor.isNull(16)) null else _cursor.getString(16)
                        val _tmpEventDescription: Map<String, Any>?
                        val _tmp_5: String?
                        _tmp_5 = if (_cursor.isNull(17)) null else _cursor.getString(17)
                        _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                        val _tmpEventSettings: Map<String, Any>?
                        val _tmp_6: String?
                        _tmp_6 = if (_cursor.isNull(18)) null else _cursor.getString(18)
                        _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                        val _tmpEventConfig: Map<String, Any>?
                        val _tmp_7: String?
                        _tmp_7 = if (_cursor.isNull(19)) null else _cursor.getString(19)
                        _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                        val _tmpEventActions: Map<String, Any>?
                        val _tmp_8: String?
                        _tmp_8 = if (_cursor.isNull(20)) null else _cursor.getString(20)
                        _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                        val _tmpI18n: Map<String, Any>?
                        val _tmp_9: String?
                        _tmp_9 = if (_cursor.isNull(21)) null else _cursor.getString(21)
                        _tmpI18n = _converter.parseJsonMap(_tmp_9)
                        val _tmpAnalyticsEndpoint: String?
                        _tmpAnalyticsEndpoint = if (_cursor.isNull(22)) null else _cursor.getString(22)
                        val _tmpTheme: Map<String, Any>?
                        val _tmp_10: String?
                        _tmp_10 = if (_cursor.isNull(23)) null else _cursor.getString(23)
                        _tmpTheme = _converter.parseJsonMap(_tmp_10)
                        val _tmpAllNavs: Map<String, Any>?
                        val _tmp_11: String?
                        _tmp_11 = if (_cursor.isNull(24)) null else _cursor.getString(24)
                        _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                        val _tmpMenuItems: Map<String, Any>?
                        val _tmp_12: String?
                        _tmp_12 = if (_cursor.isNull(25)) null else _cursor.getString(25)
                        _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                        val _tmpBottomBarItems: Map<String, Any>?
                        val _tmp_13: String?
                        _tmp_13 = if (_cursor.isNull(26)) null else _cursor.getString(26)
                        _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                        val _tmpOfflineBannerUrl: String?
                        _tmpOfflineBannerUrl = if (_cursor.isNull(27)) null else _cursor.getString(27)
                        val _tmpOfflineAgenda: Map<String, Any>?
                        val _tmp_14: String?
                        _tmp_14 = if (_cursor.isNull(28)) null else _cursor.getString(28)
                        _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                        val _tmpLastOfflineRefreshMillis: Long
                        // Column 29 is a Long with no null test.
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: Map<String, Any>?
                        val _tmp_15: String?
                        _tmp_15 = if (_cursor.isNull(30)) null else _cursor.getString(30)
                        _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                        val _tmpConfig: Map<String, Any>?
                        val _tmp_16: String?
                        _tmp_16 = if (_cursor.isNull(31)) null else _cursor.getString(31)
                        _tmpConfig = _converter.parseJsonMap(_tmp_16)
                        val _tmpUser: Map<String, Any>?
                        val _tmp_17: String?
                        _tmp_17 = if (_cursor.isNull(32)) null else _cursor.getString(32)
                        // Column 32 becomes the user map, which reaches the event as a mutable
                        // copy.
                        _tmpUser = _converter.parseJsonMap(_tmp_17)
                        val _tmpTimeZoneName: String?
                        _tmpTimeZoneName = if (_cursor.isNull(33)) null else _cursor.getString(33)
                        val _tmpStage: String?
                        _tmpStage = if (_cursor.isNull(34)) null else _cursor.getString(34)
                        val _tmpActiveEvent: Boolean
                        val _tmp_18: Int
                        _tmp_18 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_18 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_19: Int
                        _tmp_19 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                        val _tmpStreamID3Enabled: Map<String, Any>?
                        val _tmp_20: String?
                        _tmp_20 = if (_cursor.isNull(37)) null else _cursor.getString(37)
                        _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                        val _tmpAnonymizedPid: String?
                        _tmpAnonymizedPid = if (_cursor.isNull(38)) null else _cursor.getString(38)
                        val _tmpLastParticipantsSync: Long
                        _tmpLastParticipantsSync = _cursor.getLong(39)
                        val _tmpWhiteLabelDomain: String?
                        _tmpWhiteLabelDomain = if (_cursor.isNull(40)) null else _cursor.getString(40)
                        val _tmpMetadata: Map<String, Any>?
                        val _tmp_21: String?
                        _tmp_21 = if (_cursor.isNull(41)) null else _cursor.getString(41)
                        _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                        // The positional constructor order must match PrireRoEvent.
                        _result.add(PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Type 3 releases query here; type 4 below does not.
                    query.release()
                }
            }
            // Type 4 repeats the type 3 mapping but closes only the cursor and leaves query to
            // finalize.
            4 -> {
                val _cursor = query(_db, query, false)
                try {
                    // An empty result gives an empty list of capacity 0.
                    val _result = ArrayList<PrireRoEvent>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpEid: String?
                        _tmpEid = if (_cursor.isNull(0)) null else _cursor.getString(0)
                        val _tmpPid: String?
                        _tmpPid = if (_cursor.isNull(1)) null else _cursor.getString(1)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(2)) null else _cursor.getString(2)
                        val _tmpActCode: String?
                        _tmpActCode = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        val _tmpAuthKey: String?
                        _tmpAuthKey = if (_cursor.isNull(4)) null else _cursor.getString(4)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = if (_cursor.isNull(5)) null else _cursor.getString(5)
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: List<String>?
                        val _tmp_3: String?
                        _tmp_3 = if (_cursor.isNull(9)) null else _cursor.getString(9)
                        _tmpLanguages = _converter.parseJsonList(_tmp_3)
                        val _tmpMixPanelPID: String?
                        _tmpMixPanelPID = if (_cursor.isNull(10)) null else _cursor.getString(10)
                        val _tmpActivationUUID: String?
                        _tmpActivationUUID = if (_cursor.isNull(11)) null else _cursor.getString(11)
                        val _tmpPrivateKey: String?
                        _tmpPrivateKey = if (_cursor.isNull(12)) null else _cursor.getString(12)
                        val _tmpManifest: Map<String, Any>?
                        val _tmp_4: String?
                        _tmp_4 = if (_cursor.isNull(13)) null else _cursor.getString(13)
                        _tmpManifest = _converter.parseJsonMap(_tmp_4)
                        val _tmpNodeUrl: String?
                        _tmpNodeUrl = if (_cursor.isNull(14)) null else _cursor.getString(14)
                        val _tmpParentEvent: String?
                        _tmpParentEvent = if (_cursor.isNull(15)) null else _cursor.getString(15)
                        val _tmpCategoryId: String?
                        _tmpCategoryId = if (_cursor.isNull(16)) null else _cursor.getString(16)
                        val _tmpEventDescription: Map<String, Any>?
                        val _tmp_5: String?
                        _tmp_5 = if (_cursor.isNull(17)) null else _cursor.getString(17)
                        _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                        val _tmpEventSettings: Map<String, Any>?
                        val _tmp_6: String?
                        _tmp_6 = if (_cursor.isNull(18)) null else _cursor.getString(18)
                        _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                        val _tmpEventConfig: Map<String, Any>?
                        val _tmp_7: String?
                        _tmp_7 = if (_cursor.isNull(19)) null else _cursor.getString(19)
                        _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                        val _tmpEventActions: Map<String, Any>?
                        val _tmp_8: String?
                        _tmp_8 = if (_cursor.isNull(20)) null else _cursor.getString(20)
                        _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                        val _tmpI18n: Map<String, Any>?
                        val _tmp_9: String?
                        _tmp_9 = if (_cursor.isNull(21)) null else _cursor.getString(21)
                        _tmpI18n = _converter.parseJsonMap(_tmp_9)
                        val _tmpAnalyticsEndpoint: String?
                        _tmpAnalyticsEndpoint = if (_cursor.isNull(22)) null else _cursor.getString(22)
                        val _tmpTheme: Map<String, Any>?
                        val _tmp_10: String?
                        _tmp_10 = if (_cursor.isNull(23)) null else _cursor.getString(23)
                        _tmpTheme = _converter.parseJsonMap(_tmp_10)
                        val _tmpAllNavs: Map<String, Any>?
                        val _tmp_11: String?
                        _tmp_11 = if (_cursor.isNull(24)) null else _cursor.getString(24)
                        _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                        val _tmpMenuItems: Map<String, Any>?
                        val _tmp_12: String?
                        _tmp_12 = if (_cursor.isNull(25)) null else _cursor.getString(25)
                        _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                        val _tmpBottomBarItems: Map<String, Any>?
                        val _tmp_13: String?
                        _tmp_13 = if (_cursor.isNull(26)) null else _cursor.getString(26)
                        _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                        val _tmpOfflineBannerUrl: String?
                        _tmpOfflineBannerUrl = if (_cursor.isNull(27)) null else _cursor.getString(27)
                        val _tmpOfflineAgenda: Map<String, Any>?
                        val _tmp_14: String?
                        _tmp_14 = if (_cursor.isNull(28)) null else _cursor.getString(28)
                        _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                        val _tmpLastOfflineRefreshMillis: Long
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: Map<String, Any>?
                        val _tmp_15: String?
                        _tmp_15 = if (_cursor.isNull(30)) null else _cursor.getString(30)
                        _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                        val _tmpConfig: Map<String, Any>?
                        val _tmp_16: String?
                        _tmp_16 = if (_cursor.isNull(31)) null else _cursor.getString(31)
                        _tmpConfig = _converter.parseJsonMap(_tmp_16)
                        val _tmpUser: Map<String, Any>?
                        val _tmp_17: String?
                        _tmp_17 = if (_cursor.isNull(32)) null else _cursor.getString(32)
                        _tmpUser = _converter.parseJsonMap(_tmp_17)
                        val _tmpTimeZoneName: String?
                        _tmpTimeZoneName = if (_cursor.isNull(33)) null else _cursor.getString(33)
                        val _tmpStage: String?
                        _tmpStage = if (_cursor.isNull(34)) null else _cursor.getString(34)
                        val _tmpActiveEvent: Boolean
                        val _tmp_18: Int
                        _tmp_18 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_18 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_19: Int
                        _tmp_19 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                        val _tmpStreamID3Enabled: Map<String, Any>?
                        val _tmp_20: String?
                        _tmp_20 = if (_cursor.isNull(37)) null else _cursor.getString(37)
                        _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                        val _tmpAnonymizedPid: String?
                        _tmpAnonymizedPid = if (_cursor.isNull(38)) null else _cursor.getString(38)
                        val _tmpLastParticipantsSync: Long
                        _tmpLastParticipantsSync = _cursor.getLong(39)
                        val _tmpWhiteLabelDomain: String?
                        _tmpWhiteLabelDomain = if (_cursor.isNull(40)) null else _cursor.getString(40)
                        val _tmpMetadata: Map<String, Any>?
                        val _tmp_21: String?
                        _tmp_21 = if (_cursor.isNull(41)) null else _cursor.getString(41)
                        _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                        // The argument order must match PrireRoEvent.
                        _result.add(PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!))
                    }
                    return _result
                } finally {
                    // Closes only the cursor, so 4 is on finalize's list.
                    _cursor.close()
                }
            }
            // 5 reads by position and leaves the release to finalize.
            5 -> return readEventsByIndex()
            // 7 reads by name and also leaves the release to finalize.
            7 -> return readEventsByName()
            // 8 reads the full event list by name, like 7, and also leaves query to finalize.
            8 -> return readEventsByNameWithEid()
            // Type 14 maps every row to DBEventLock by column name.
            14 -> {
                val _cursor = query(_db, query, false)
                try {
                    // All five lookups run before the loop, so a missing column throws even for an
                    // empty result.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfAreBiometricsEnabled = getColumnIndexOrThrow(_cursor, "areBiometricsEnabled")
                    val _cursorIndexOfAttempts = getColumnIndexOrThrow(_cursor, "attempts")
                    val _cursorIndexOfCode = getColumnIndexOrThrow(_cursor, "code")
                    val _result = ArrayList<DBEventLock>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: DBEventLock
                        val _tmpId: Int
                        // id is an Int with no null test, unlike the two text columns.
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        val _tmpAreBiometricsEnabled: Boolean
                        val _tmp: Int
                        // areBiometricsEnabled follows the nonzero-is-true rule: 0 gives false and
                        // 1 gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfAreBiometricsEnabled)
                        _tmpAreBiometricsEnabled = _tmp != 0
                        val _tmpAttempts: Int
                        // attempts is read as an Int with no null branch.
                        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts)
                        val _tmpCode: String?
                        _tmpCode = if (_cursor.isNull(_cursorIndexOfCode)) null else _cursor.getString(_cursorIndexOfCode)
                        // The appEIDPID and code values both go through !!, so a NULL in either
                        // throws and aborts the list.
                        _item = DBEventLock(_tmpId, _tmpAppEidPid!!, _tmpAreBiometricsEnabled, _tmpAttempts, _tmpCode!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes only the cursor; 14 is released by finalize.
                    _cursor.close()
                }
            }
            // Type 16 collects column 0 of every row as String?. NULLs become null entries instead
            // of being dropped or rejected, so the list always has exactly one entry per row.
            16 -> {
                val _cursor = query(_db, query, false)
                try {
                    val _result = ArrayList<String?>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: String?
                        _item = if (_cursor.isNull(0)) null else _cursor.getString(0)
                        _result.add(_item)
                    }
                    // The list returns as ArrayList<String?>; the caller's cast must allow null
                    // elements.
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            // Type 19 maps each row to EventParticipant by name and releases query in its finally.
            19 -> {
                val _cursor = query(_db, query, false)
                try {
                    // All five lookups run once before the loop.
                    val _cursorIndexOfPaxId = getColumnIndexOrThrow(_cursor, "paxId")
                    val _cursorIndexOfFpExtId = getColumnIndexOrThrow(_cursor, "fpExtId")
                    val _cursorIndexOfDoc = getColumnIndexOrThrow(_cursor, "doc")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _result = ArrayList<EventParticipant>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: EventParticipant
                        val _tmpPaxId: String?
                        _tmpPaxId = if (_cursor.isNull(_cursorIndexOfPaxId)) null else _cursor.getString(_cursorIndexOfPaxId)
                        val _tmpFpExtId: String?
                        _tmpFpExtId = if (_cursor.isNull(_cursorIndexOfFpExtId)) null else _cursor.getString(_cursorIndexOfFpExtId)
                        val _tmpDoc: Map<String, Any>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfDoc)) null else _cursor.getString(_cursorIndexOfDoc)
                        // doc is JSON parsed into a map. A null result meets !! below.
                        _tmpDoc = _converter.parseJsonMap(_tmp)
                        val _tmpStatus: String?
                        _tmpStatus = if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        // All five values go through !!, so a participant row with any NULL column
                        // aborts the whole list.
                        _item = EventParticipant(_tmpPaxId!!,_tmpFpExtId!!, _tmpDoc!!, _tmpStatus!!, _tmpAppEidPid!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Release after close; 19 is therefore not on finalize's list.
                    query.release()
                }
            }
            // Type 20 has the same mapping as 19 but leaves query to finalize.
            20 -> {
                val _cursor = query(_db, query, false)
                try {
                    val _cursorIndexOfPaxId = getColumnIndexOrThrow(_cursor, "paxId")
                    val _cursorIndexOfFpExtId = getColumnIndexOrThrow(_cursor, "fpExtId")
                    val _cursorIndexOfDoc = getColumnIndexOrThrow(_cursor, "doc")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfAppEidPid = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _result = ArrayList<EventParticipant>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: EventParticipant
                        val _tmpPaxId: String?
                        _tmpPaxId = if (_cursor.isNull(_cursorIndexOfPaxId)) null else _cursor.getString(_cursorIndexOfPaxId)
                        val _tmpFpExtId: String?
                        _tmpFpExtId = if (_cursor.isNull(_cursorIndexOfFpExtId)) null else _cursor.getString(_cursorIndexOfFpExtId)
                        val _tmpDoc: Map<String, Any>?
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfDoc)) null else _cursor.getString(_cursorIndexOfDoc)
                        _tmpDoc = _converter.parseJsonMap(_tmp)
                        val _tmpStatus: String?
                        _tmpStatus = if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                        val _tmpAppEidPid: String?
                        _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEidPid)) null else _cursor.getString(_cursorIndexOfAppEidPid)
                        _item = EventParticipant(_tmpPaxId!!,_tmpFpExtId!!, _tmpDoc!!, _tmpStatus!!, _tmpAppEidPid!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes only the cursor; 20 is on finalize's list.
                    _cursor.close()
                }
            }
            // 21 reaches the draft reader that releases query. The else branch reaches the one
            // that does not, which through call is type 23, released by finalize.
            21 -> return readDraftsByIndex()
            else -> return readDraftsByName()
        }
    }

    /**
     * Maps every row to PrireRoEvent by column name. It looks eid up with a literal name where
     * readEventsByName uses StringTable; otherwise the two map the same way. It serves type 8 and
     * closes only the cursor, so finalize releases query.
     */
    private fun readEventsByNameWithEid(): ArrayList<PrireRoEvent> {
        val _db = daoContext.database
        val _converter = daoContext.converter
        // The cursor opens before try so the finally can close it.
        val _cursor = query(_db, query, false)
        try {
            // All 42 names are resolved once before the loop, so any missing name throws before
            // the first row.
            val _cursorIndexOfEid = getColumnIndexOrThrow(_cursor, "eid")
            val _cursorIndexOfPid = getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfAppEIDPID = getColumnIndexOrThrow(_cursor, "appEIDPID")
            val _cursorIndexOfActCode = getColumnIndexOrThrow(_cursor, "actCode")
            val _cursorIndexOfAuthKey = getColumnIndexOrThrow(_cursor, "authKey")
            val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_cursor, "imgUrl")
            val _cursorIndexOfIsActivating = getColumnIndexOrThrow(_cursor, "isActivating")
            val _cursorIndexOfIsInvitation = getColumnIndexOrThrow(_cursor, "isInvitation")
            val _cursorIndexOfIsTestEvent = getColumnIndexOrThrow(_cursor, "isTestEvent")
            val _cursorIndexOfLanguages = getColumnIndexOrThrow(_cursor, "languages")
            val _cursorIndexOfMixPanelPID = getColumnIndexOrThrow(_cursor, "mixPanelPID")
            val _cursorIndexOfActivationUUID = getColumnIndexOrThrow(_cursor, "activationUUID")
            val _cursorIndexOfPrivateKey = getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfManifest = getColumnIndexOrThrow(_cursor, "manifest")
            val _cursorIndexOfNodeUrl = getColumnIndexOrThrow(_cursor, "nodeUrl")
            val _cursorIndexOfParentEvent = getColumnIndexOrThrow(_cursor, "parentEvent")
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_cursor, "categoryId")
            val _cursorIndexOfEventDescription = getColumnIndexOrThrow(_cursor, "eventDescription")
            val _cursorIndexOfEventSettings = getColumnIndexOrThrow(_cursor, "eventSettings")
            val _cursorIndexOfEventConfig = getColumnIndexOrThrow(_cursor, "eventConfig")
            val _cursorIndexOfEventActions = getColumnIndexOrThrow(_cursor, "eventActions")
            val _cursorIndexOfI18n = getColumnIndexOrThrow(_cursor, "i18n")
            val _cursorIndexOfAnalyticsEndpoint = getColumnIndexOrThrow(_cursor, "analyticsEndpoint")
            val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _cursorIndexOfAllNavs = getColumnIndexOrThrow(_cursor, "allNavs")
            val _cursorIndexOfMenuItems = getColumnIndexOrThrow(_cursor, "menuItems")
            val _cursorIndexOfBottomBarItems = getColumnIndexOrThrow(_cursor, "bottomBarItems")
            val _cursorIndexOfOfflineBannerUrl = getColumnIndexOrThrow(_cursor, "offlineBannerUrl")
            val _cursorIndexOfOfflineAgenda = getColumnIndexOrThrow(_cursor, "offlineAgenda")
            val _cursorIndexOfLastOfflineRefreshMillis = getColumnIndexOrThrow(_cursor, "lastOfflineRefreshMillis")
            val _cursorIndexOfDynamicExtensions = getColumnIndexOrThrow(_cursor, "dynamicExtensions")
            val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, "config")
            val _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfTimeZoneName = getColumnIndexOrThrow(_cursor, "timeZoneName")
            val _cursorIndexOfStage = getColumnIndexOrThrow(_cursor, "stage")
            val _cursorIndexOfActiveEvent = getColumnIndexOrThrow(_cursor, "activeEvent")
            val _cursorIndexOfIsActivationStoryboardChecked = getColumnIndexOrThrow(_cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfStreamID3Enabled = getColumnIndexOrThrow(_cursor, "streamID3Enabled")
            val _cursorIndexOfAnonymizedPid = getColumnIndexOrThrow(_cursor, "anonymizedPid")
            val _cursorIndexOfLastParticipantsSync = getColumnIndexOrThrow(_cursor, "lastParticipantsSync")
            val _cursorIndexOfWhiteLabelDomain = getColumnIndexOrThrow(_cursor, "whiteLabelDomain")
            val _cursorIndexOfMetadata = getColumnIndexOrThrow(_cursor, "metadata")
            // Sized from the row count; no rows gives an empty list.
            val _result = ArrayList<PrireRoEvent>(_cursor.count)
            // Visits every row in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpEid: String?
                _tmpEid = if (_cursor.isNull(_cursorIndexOfEid)) null else _cursor.getString(_cursorIndexOfEid)
                val _tmpPid: String?
                _tmpPid = if (_cursor.isNull(_cursorIndexOfPid)) null else _cursor.getString(_cursorIndexOfPid)
                val _tmpAppEidPid: String?
                _tmpAppEidPid = if (_cursor.isNull(_cursorIndexOfAppEIDPID)) null else _cursor.getString(_cursorIndexOfAppEIDPID)
                val _tmpActCode: String?
                _tmpActCode = if (_cursor.isNull(_cursorIndexOfActCode)) null else _cursor.getString(_cursorIndexOfActCode)
                val _tmpAuthKey: String?
                _tmpAuthKey = if (_cursor.isNull(_cursorIndexOfAuthKey)) null else _cursor.getString(_cursorIndexOfAuthKey)
                val _tmpImgUrl: String?
                _tmpImgUrl = if (_cursor.isNull(_cursorIndexOfImgUrl)) null else _cursor.getString(_cursorIndexOfImgUrl)
                val _tmpIsActivating: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsActivating)
                _tmpIsActivating = _tmp != 0
                val _tmpIsInvitation: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvitation)
                _tmpIsInvitation = _tmp_1 != 0
                val _tmpIsTestEvent: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTestEvent)
                _tmpIsTestEvent = _tmp_2 != 0
                val _tmpLanguages: List<String>?
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(_cursorIndexOfLanguages)) null else _cursor.getString(_cursorIndexOfLanguages)
                // Languages are parsed as a list. A null result fails !! at construction.
                _tmpLanguages = _converter.parseJsonList(_tmp_3)
                val _tmpMixPanelPID: String?
                _tmpMixPanelPID = if (_cursor.isNull(_cursorIndexOfMixPanelPID)) null else _cursor.getString(_cursorIndexOfMixPanelPID)
                val _tmpActivationUUID: String?
                _tmpActivationUUID = if (_cursor.isNull(_cursorIndexOfActivationUUID)) null else _cursor.getString(_cursorIndexOfActivationUUID)
                val _tmpPrivateKey: String?
                _tmpPrivateKey = if (_cursor.isNull(_cursorIndexOfPrivateKey)) null else _cursor.getString(_cursorIndexOfPrivateKey)
                val _tmpManifest: Map<String, Any>?
                val _tmp_4: String?
                _tmp_4 = if (_cursor.isNull(_cursorIndexOfManifest)) null else _cursor.getString(_cursorIndexOfManifest)
                _tmpManifest = _converter.parseJsonMap(_tmp_4)
                val _tmpNodeUrl: String?
                _tmpNodeUrl = if (_cursor.isNull(_cursorIndexOfNodeUrl)) null else _cursor.getString(_cursorIndexOfNodeUrl)
                val _tmpParentEvent: String?
                _tmpParentEvent = if (_cursor.isNull(_cursorIndexOfParentEvent)) null else _cursor.getString(_cursorIndexOfParentEvent)
                val _tmpCategoryId: String?
                _tmpCategoryId = if (_cursor.isNull(_cursorIndexOfCategoryId)) null else _cursor.getString(_cursorIndexOfCategoryId)
                val _tmpEventDescription: Map<String, Any>?
                val _tmp_5: String?
                _tmp_5 = if (_cursor.isNull(_cursorIndexOfEventDescription)) null else _cursor.getString(_cursorIndexOfEventDescription)
                _tmpEventDescription = _converter.parseJsonMap(_tmp_5)
                val _tmpEventSettings: Map<String, Any>?
                val _tmp_6: String?
                _tmp_6 = if (_cursor.isNull(_cursorIndexOfEventSettings)) null else _cursor.getString(_cursorIndexOfEventSettings)
                _tmpEventSettings = _converter.parseJsonMap(_tmp_6)
                val _tmpEventConfig: Map<String, Any>?
                val _tmp_7: String?
                _tmp_7 = if (_cursor.isNull(_cursorIndexOfEventConfig)) null else _cursor.getString(_cursorIndexOfEventConfig)
                _tmpEventConfig = _converter.parseJsonMap(_tmp_7)
                val _tmpEventActions: Map<String, Any>?
                val _tmp_8: String?
                _tmp_8 = if (_cursor.isNull(_cursorIndexOfEventActions)) null else _cursor.getString(_cursorIndexOfEventActions)
                _tmpEventActions = _converter.parseJsonMap(_tmp_8)
                val _tmpI18n: Map<String, Any>?
                val _tmp_9: String?
                _tmp_9 = if (_cursor.isNull(_cursorIndexOfI18n)) null else _cursor.getString(_cursorIndexOfI18n)
                _tmpI18n = _converter.parseJsonMap(_tmp_9)
                val _tmpAnalyticsEndpoint: String?
                _tmpAnalyticsEndpoint = if (_cursor.isNull(_cursorIndexOfAnalyticsEndpoint)) null else _cursor.getString(_cursorIndexOfAnalyticsEndpoint)
                val _tmpTheme: Map<String, Any>?
                val _tmp_10: String?
                _tmp_10 = if (_cursor.isNull(_cursorIndexOfTheme)) null else _cursor.getString(_cursorIndexOfTheme)
                _tmpTheme = _converter.parseJsonMap(_tmp_10)
                val _tmpAllNavs: Map<String, Any>?
                val _tmp_11: String?
                _tmp_11 = if (_cursor.isNull(_cursorIndexOfAllNavs)) null else _cursor.getString(_cursorIndexOfAllNavs)
                _tmpAllNavs = _converter.parseJsonMap(_tmp_11)
                val _tmpMenuItems: Map<String, Any>?
                val _tmp_12: String?
                _tmp_12 = if (_cursor.isNull(_cursorIndexOfMenuItems)) null else _cursor.getString(_cursorIndexOfMenuItems)
                _tmpMenuItems = _converter.parseJsonMap(_tmp_12)
                val _tmpBottomBarItems: Map<String, Any>?
                val _tmp_13: String?
                _tmp_13 = if (_cursor.isNull(_cursorIndexOfBottomBarItems)) null else _cursor.getString(_cursorIndexOfBottomBarItems)
                _tmpBottomBarItems = _converter.parseJsonMap(_tmp_13)
                val _tmpOfflineBannerUrl: String?
                _tmpOfflineBannerUrl = if (_cursor.isNull(_cursorIndexOfOfflineBannerUrl)) null else _cursor.getString(_cursorIndexOfOfflineBannerUrl)
                val _tmpOfflineAgenda: Map<String, Any>?
                val _tmp_14: String?
                _tmp_14 = if (_cursor.isNull(_cursorIndexOfOfflineAgenda)) null else _cursor.getString(_cursorIndexOfOfflineAgenda)
                _tmpOfflineAgenda = _converter.parseJsonMap(_tmp_14)
                val _tmpLastOfflineRefreshMillis: Long
                _tmpLastOfflineRefreshMillis = _cursor.getLong(_cursorIndexOfLastOfflineRefreshMillis)
                val _tmpDynamicExtensions: Map<String, Any>?
                val _tmp_15: String?
                _tmp_15 = if (_cursor.isNull(_cursorIndexOfDynamicExtensions)) null else _cursor.getString(_cursorIndexOfDynamicExtensions)
                _tmpDynamicExtensions = _converter.parseJsonMap(_tmp_15)
                val _tmpConfig: Map<String, Any>?
                val _tmp_16: String?
                _tmp_16 = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                _tmpConfig = _converter.parseJsonMap(_tmp_16)
                val _tmpUser: Map<String, Any>?
                val _tmp_17: String?
                _tmp_17 = if (_cursor.isNull(_cursorIndexOfUser)) null else _cursor.getString(_cursorIndexOfUser)
                // The parsed user map is copied with toMutableMap when the event is built.
                _tmpUser = _converter.parseJsonMap(_tmp_17)
                val _tmpTimeZoneName: String?
                _tmpTimeZoneName = if (_cursor.isNull(_cursorIndexOfTimeZoneName)) null else _cursor.getString(_cursorIndexOfTimeZoneName)
                val _tmpStage: String?
                _tmpStage = if (_cursor.isNull(_cursorIndexOfStage)) null else _cursor.getString(_cursorIndexOfStage)
                val _tmpActiveEvent: Boolean
                val _tmp_18: Int
                _tmp_18 = _cursor.getInt(_cursorIndexOfActiveEvent)
                _tmpActiveEvent = _tmp_18 != 0
                val _tmpIsActivationStoryboardChecked: Boolean
                val _tmp_19: Int
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsActivationStoryboardChecked)
                _tmpIsActivationStoryboardChecked = _tmp_19 != 0
                val _tmpStreamID3Enabled: Map<String, Any>?
                val _tmp_20: String?
                _tmp_20 = if (_cursor.isNull(_cursorIndexOfStreamID3Enabled)) null else _cursor.getString(_cursorIndexOfStreamID3Enabled)
                _tmpStreamID3Enabled = _converter.parseJsonMap(_tmp_20)
                val _tmpAnonymizedPid: String?
                _tmpAnonymizedPid = if (_cursor.isNull(_cursorIndexOfAnonymizedPid)) null else _cursor.getString(_cursorIndexOfAnonymizedPid)
                val _tmpLastParticipantsSync: Long
                _tmpLastParticipantsSync = _cursor.getLong(_cursorIndexOfLastParticipantsSync)
                val _tmpWhiteLabelDomain: String?
                _tmpWhiteLabelDomain = if (_cursor.isNull(_cursorIndexOfWhiteLabelDomain)) null else _cursor.getString(_cursorIndexOfWhiteLabelDomain)
                val _tmpMetadata: Map<String, Any>?
                val _tmp_21: String?
                _tmp_21 = if (_cursor.isNull(_cursorIndexOfMetadata)) null else _cursor.getString(_cursorIndexOfMetadata)
                _tmpMetadata = _converter.parseJsonMap(_tmp_21)
                // The positional constructor order must match PrireRoEvent.
                _result.add(PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEidPid!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, _tmpLanguages!!, _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, _tmpManifest!!, _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, _tmpEventDescription!!, _tmpEventSettings!!, _tmpEventConfig!!, _tmpEventActions!!, _tmpI18n!!, _tmpAnalyticsEndpoint!!, _tmpTheme!!, _tmpAllNavs!!, _tmpMenuItems!!, _tmpBottomBarItems!!, _tmpOfflineBannerUrl!!, _tmpOfflineAgenda!!, _tmpLastOfflineRefreshMillis, _tmpDynamicExtensions!!, _tmpConfig!!, _tmpUser!!.toMutableMap(), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, _tmpStreamID3Enabled!!, _tmpAnonymizedPid!!, _tmpLastParticipantsSync, _tmpWhiteLabelDomain!!, _tmpMetadata!!))
            }
            // One event per row, in cursor order.
            return _result
        } finally {
            // Closes only the cursor; type 8 relies on finalize.
            _cursor.close()
        }
    }

    /**
     * Releases the query for the query types whose read leaves it unreleased.
     */
    protected fun finalize() {
        // The listed values are exactly the ones whose read path through call closes the cursor
        // without releasing query: 1, 4, 5, 7, 8, 9, 12, 13, 14, 16, 18, 20 and 23. Every other
        // value from 0 to 23 releases in its own finally. A value added to this list and to a
        // releasing read would be released twice, and a value in neither would never be released.
        when(queryType) {
            // finalize runs only when the garbage collector finalizes this task, so for these
            // types query stays held until then.
            1,4,5,7,8,9, 12,13,14,16,18,20,23 -> query.release()
        }
    }
}
