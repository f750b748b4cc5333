/*
 * Implements a Room data-access object for tables named accounts, events, responses,
 * analytics_events, content_uuids, blocked_users, prospect_drafts, event_locks and
 * event_participants. The constructor builds insert adapters, delete adapters and reusable delete
 * statements once, all bound to the same RoomDatabase. Each write method wraps the entity or key
 * in a task object that also holds this DAO, and CoroutinesRoom runs that task inside a
 * transaction. Each read method takes a pooled RoomSQLiteQuery, binds its arguments and hands it
 * to an EventQueryTask whose integer picks the result mapping. A read then runs once and resumes
 * the coroutine, returns a Flow, or returns a LiveData; the Flow and LiveData forms rerun when the
 * listed tables change.
 */
package app.db2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.PrireRoDao;
import com.prirero.android.domain.db.dto.DBAccount;
import com.prirero.android.domain.db.dto.DBBlockedUser;
import com.prirero.android.domain.db.dto.DBCachedResponse;
import com.prirero.android.domain.db.dto.DBContentUuids;
import com.prirero.android.domain.db.dto.DBEventLock;
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents;
import com.prirero.android.universalcapture.db.DraftData;

import androidx.room.util.DBUtil;
import app.db.task.DatabaseTask;
import json.JsonConverters;
import text.StringTable;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Write methods pass true to CoroutinesRoom so their work runs in a transaction; read methods pass
 * false and rely on Room's own read handling.
 */
public final class PrireRoDaoImpl implements PrireRoDao {
    /**
     * Exposes a single shared JsonConverters instance as a public field, so any code that holds
     * this DAO reaches the same converter.
     */
    public final JsonConverters converter = JsonConverters.INSTANCE;
    /**
     * The one database handle used by every adapter, prepared statement and query below; the
     * constructor passes this same instance to each of them.
     */
    public final RoomDatabase database;
    /**
     * Created once in the constructor and reused for each account write, rather than being rebuilt
     * on every call.
     */
    public final AccountInsertAdapter __insertionAdapterOfDBAccount;
    /**
     * The eight CacheInsertAdapter fields share one class, and the integer given to each in the
     * constructor selects which variant that instance serves. The name of each field must
     * therefore stay paired with its number.
     */
    public final CacheInsertAdapter __tableAdapterOfDBEvent;
    public final CacheInsertAdapter __tableAdapterOfDBCachedResponse;
    public final CacheInsertAdapter __tableAdapterOfDBEventLock;
    public final CacheInsertAdapter __tableAdapterOfDBPendingAnalyticsEvents;
    public final CacheInsertAdapter __tableAdapterOfDBContentUuids;
    public final CacheInsertAdapter __tableAdapterOfDBBlockedUser;
    public final CacheInsertAdapter __tableAdapterOfDraftData;
    public final CacheInsertAdapter __tableAdapterOfDBEventParticipant;
    /**
     * Two delete adapters of one class, told apart only by the integer passed in the constructor.
     */
    public final EventsDeleteQuery __deletionAdapterOfDBAccount;
    public final EventsDeleteQuery __deletionAdapterOfDBEvent;
    /**
     * Delete statements are prepared once and reused by the delete tasks; each is again told apart
     * by a constructor integer.
     */
    public final DeleteQuery __preparedStmtOfDeleteEventByEIDPID;
    public final DeleteQuery __preparedStmtOfDeleteDBPendingAnalyticsEventsFor;
    public final DeleteQuery __preparedStmtOfDeleteDrafts;
    public final DeleteQuery __preparedStmtOfDeleteBlockedUserFor;
    public final DeleteQuery __preparedStmtOfDeleteDraft;

    /**
     * Each adapter receives this DAO and the database. Building them here means every later write
     * reuses an existing instance instead of preparing statements again.
     */
    public PrireRoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfDBAccount = new AccountInsertAdapter(this, database);
        // Across these eight adapters the integers 0 to 7 each appear once. Giving two fields the
        // same number would make them behave identically.
        this.__tableAdapterOfDBEvent = new CacheInsertAdapter(this, database, 1);
        this.__tableAdapterOfDBCachedResponse = new CacheInsertAdapter(this, database, 0);
        this.__tableAdapterOfDBEventLock = new CacheInsertAdapter(this, database, 2);
        this.__tableAdapterOfDBPendingAnalyticsEvents = new CacheInsertAdapter(this, database, 3);
        this.__tableAdapterOfDBContentUuids = new CacheInsertAdapter(this, database, 5);
        this.__tableAdapterOfDBBlockedUser = new CacheInsertAdapter(this, database, 4);
        this.__tableAdapterOfDraftData = new CacheInsertAdapter(this, database, 7);
        this.__tableAdapterOfDBEventParticipant = new CacheInsertAdapter(this, database, 6);
        // The account and event delete adapters use integers 1 and 0, so each variant of
        // EventsDeleteQuery is created exactly once.
        this.__deletionAdapterOfDBAccount = new EventsDeleteQuery(database, 1);
        this.__deletionAdapterOfDBEvent = new EventsDeleteQuery(database, 0);
        // The integers 0 to 4 each appear once across these five statements. Changing a number
        // silently swaps which delete statement that field runs.
        this.__preparedStmtOfDeleteEventByEIDPID = new DeleteQuery(database, 0);
        this.__preparedStmtOfDeleteDBPendingAnalyticsEventsFor = new DeleteQuery(database, 1);
        this.__preparedStmtOfDeleteDrafts = new DeleteQuery(database, 4);
        this.__preparedStmtOfDeleteBlockedUserFor = new DeleteQuery(database, 2);
        this.__preparedStmtOfDeleteDraft = new DeleteQuery(database, 3);
    }

    @Override
    public final Object deleteAccount(DBAccount dBAccount, Continuation continuation) {
        // The Object return follows the Kotlin suspend convention: the caller gets either the
        // result or the coroutine-suspended marker, and the continuation resumes later.
        // AccountDeleteTask variant 1 does the work inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new AccountDeleteTask(this, dBAccount, 1), continuation);
    }

    @Override
    public final Object deleteBlockedUserFor(String str, String str2, Continuation continuation) {
        // PairDeleteTask variant 0 takes both strings as the key. deleteDraft uses the same class
        // with variant 1.
        return CoroutinesRoom.execute(this.database, true, new PairDeleteTask(this, str, str2, 0), continuation);
    }

    @Override
    public final Object deleteDBPendingAnalyticsEventsFor(String str, Continuation continuation) {
        // IdDeleteTask variant 1 removes rows by a single string key. Variants 0 and 2 serve
        // deleteEventByEIDPID and deleteDrafts.
        return CoroutinesRoom.execute(this.database, true, new IdDeleteTask(this, str, 1), continuation);
    }

    @Override
    public final Object deleteDraft(String str, String str2, Continuation continuation) {
        // Same task class as deleteBlockedUserFor, but variant 1. The order of the two strings is
        // passed through unchanged.
        return CoroutinesRoom.execute(this.database, true, new PairDeleteTask(this, str, str2, 1), continuation);
    }

    @Override
    public final Object deleteDrafts(String str, Continuation continuation) {
        // IdDeleteTask variant 2; runs in a transaction like the other deletes.
        return CoroutinesRoom.execute(this.database, true, new IdDeleteTask(this, str, 2), continuation);
    }

    @Override
    public final Object deleteEvent(PrireRoEvent prireRoEvent, Continuation continuation) {
        // PrireRoEventDeleteTask variant 1 receives the whole event object, not just its keys.
        // insertDBEvent uses variant 0 of the same class.
        return CoroutinesRoom.execute(this.database, true, new PrireRoEventDeleteTask(this, prireRoEvent, 1), continuation);
    }

    @Override
    public final Object deleteEventByEIDPID(String str, Continuation continuation) {
        // IdDeleteTask variant 0. Whatever rows match the one string key are removed inside the
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new IdDeleteTask(this, str, 0), continuation);
    }

    @Override
    public final Flow getAccounts() {
        // The SQL text comes from StringTable and binds no arguments. The flow re-emits only when
        // the accounts table is invalidated, because that is the only table listed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringTable.get(5549), 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"accounts"}, new AccountQueryCallable(this, query));
    }

    @Override
    public final Object getAccountsCount(Continuation continuation) {
        // COUNT() takes no bound arguments, and its single value is mapped by EventQueryTask
        // variant 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() From accounts", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object getActiveEvent(Continuation continuation) {
        // Selects every listed events column by explicit alias, keeping only rows whose
        // activeEvent column equals 1. No arguments are bound, so the count passed to acquire is
        // 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events WHERE activeEvent = 1", 0);
        // The CancellationSignal lets Room abort the running SQLite query if the calling coroutine
        // is cancelled. Variant 11 turns the cursor into the result.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 11), continuation);
    }

    @Override
    public final Flow getActiveEventFlow() {
        // Same SQL as getActiveEvent, but observed: the flow reruns it whenever the events table
        // changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events WHERE activeEvent = 1", 0);
        // Uses variant 13 rather than 11, so the observed and one-shot reads can map the cursor
        // differently.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"events"}, new EventQueryTask(this, query, 13));
    }

    @Override
    public final Object getAnalyticsEventsFor(String str, Continuation continuation) {
        // Placeholder indexes start at 1. A null argument is bound as SQL NULL, and appEIDPID =
        // NULL is never true, so a null key returns no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From analytics_events WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Variant 15 maps the rows of analytics_events for the given key.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 15), continuation);
    }

    @Override
    public final Flow getBlockedUsersFlow(String str) {
        // Reads only the pid column, so variant 16 gets a single-column cursor. A null key binds
        // NULL and matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pid From blocked_users WHERE appEidPid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Re-emits whenever blocked_users is invalidated, including changes that do not touch the
        // bound key.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"blocked_users"}, new EventQueryTask(this, query, 16));
    }

    @Override
    public final Flow getContentUUIDsFlowFor(String str) {
        // Same SQL as getContentUUIDsFor; the only differences are that this form is observed and
        // uses variant 18.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From content_uuids WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Watches content_uuids only, so changes to other tables do not trigger a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content_uuids"}, new EventQueryTask(this, query, 18));
    }

    @Override
    public final Object getContentUUIDsFor(String str, Continuation continuation) {
        // One-shot twin of getContentUUIDsFlowFor, mapped by variant 17.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From content_uuids WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 17), continuation);
    }

    @Override
    public final Object getDraft(String str, String str2, Continuation continuation) {
        // Two placeholders are bound in order, with str filling appEIDPID and str2 filling id. If
        // either is null, the filter matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From prospect_drafts WHERE appEIDPID = ? AND id = ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        if (str2 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str2);
        }
        // Variant 22 maps the row found for the two keys.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 22), continuation);
    }

    @Override
    public final Object getDrafts(String str, Continuation continuation) {
        // Returns all drafts for one appEIDPID, mapped by variant 21.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From prospect_drafts WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 21), continuation);
    }

    @Override
    public final Flow getDraftsFlowFor(String str) {
        // Observed form of getDrafts that reruns on each change to prospect_drafts, using variant
        // 23.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From prospect_drafts WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"prospect_drafts"}, new EventQueryTask(this, query, 23));
    }

    @Override
    public final Object getEvent(String str, String str2, Continuation continuation) {
        // Filters events by both eid and pid. For example, ("e1", null) binds "e1" and NULL, and
        // because pid = NULL is never true the query yields no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From events WHERE eid = ? AND pid = ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        if (str2 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str2);
        }
        // Variant 10 maps the events row; the one-shot read is cancellable through the signal.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 10), continuation);
    }

    @Override
    public final LiveData getEventLiveData(String str) {
        // Keys the lookup by appEIDPID instead of the eid and pid pair that getEvent uses.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From events WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The invalidation tracker builds LiveData that reruns the task after events changes while
        // the LiveData has active observers. Passing false means the task does not run inside a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new EventQueryTask(this, query, 9));
    }

    @Override
    public final LiveData getEventLocks(String str) {
        // Reads event_locks for one key. Null again binds NULL, which matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From event_locks WHERE appEIDPID = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // LiveData that is recomputed whenever event_locks is invalidated, using variant 14.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"event_locks"}, false, new EventQueryTask(this, query, 14));
    }

    @Override
    public final Object getEvents(Continuation continuation) {
        // Same column list as the active-event queries, but with no WHERE clause, so every events
        // row is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        EventQueryTask eventQueryTask = new EventQueryTask(this, query, 3);
        // Variant 3 maps the whole table in one cancellable, one-shot read.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, eventQueryTask, continuation);
    }

    @Override
    public final LiveData getEventsByEid(String str) {
        // Filters by eid alone, so several rows with different pid values can match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From events WHERE eid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Variant 7; recomputes after each change to events while it is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new EventQueryTask(this, query, 7));
    }

    @Override
    public final LiveData getEventsByPid(String str) {
        // Filters by pid alone; this mirrors getEventsByEid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From events WHERE pid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Variant 8, observed on the events table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new EventQueryTask(this, query, 8));
    }

    @Override
    public final Object getEventsCount(Continuation continuation) {
        // Counts every events row; with no arguments bound, the argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() From events", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 6), continuation);
    }

    @Override
    public final Flow getEventsFlow() {
        // Unfiltered, observed version of getEvents that re-emits on any change to events.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"events"}, new EventQueryTask(this, query, 4));
    }

    @Override
    public final Flow getEventsInvitationFlow() {
        // Keeps only rows with isInvitation = 1, using the same column list as the other explicit
        // events queries.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events WHERE isInvitation = 1", 0);
        // Variant 5, re-emitted after every invalidation of events.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"events"}, new EventQueryTask(this, query, 5));
    }

    @Override
    public final LiveData getLiveActiveEvent() {
        // LiveData form of the active-event query, so the same SQL backs three access styles here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid`, `events`.`lastParticipantsSync` AS `lastParticipantsSync`, `events`.`whiteLabelDomain` AS `whiteLabelDomain`, `events`.`metadata` AS `metadata` From events WHERE activeEvent = 1", 0);
        // Variant 12 maps the rows; the LiveData reruns on changes to events while it has
        // observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new EventQueryTask(this, query, 12));
    }

    @Override
    public final Object getParticipants(String str, Continuation continuation) {
        // The != 'canceled' test drops canceled rows. It also drops rows whose status is NULL,
        // because NULL != 'canceled' does not evaluate to true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From event_participants WHERE appEIDPID = ? AND status != 'canceled'", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // One-shot read mapped by variant 19.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 19), continuation);
    }

    @Override
    public final Flow getParticipantsFlowFor(String str) {
        // Same filter as getParticipants, including the exclusion of NULL status values.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From event_participants WHERE appEIDPID = ? AND status != 'canceled'", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Re-emits on changes to event_participants, using variant 20.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"event_participants"}, new EventQueryTask(this, query, 20));
    }

    @Override
    public final Object getResponse(String str, int i, String str2, Continuation continuation) {
        // Three placeholders are bound in SQL order: endPoint, then paramsHash, then appEIDPID.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The int is widened to a long for binding, so a value such as -5 is bound as -5 and its
        // sign is kept.
        query.bindLong(2, i);
        if (str2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, str2);
        }
        // Variant 2 maps the matching cached response in a cancellable, one-shot read.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EventQueryTask(this, query, 2), continuation);
    }

    @Override
    public final int getResponseCount(String str) {
        // The only blocking method here: it runs on the caller's thread and returns the count
        // directly, with no continuation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() From responses WHERE endPoint = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        RoomDatabase db = this.database;
        // Throws if it is called from inside a suspending Room transaction on this thread, because
        // a blocking read there is not allowed.
        db.assertNotSuspendingTransaction();
        int count = 0;
        // The final two arguments are false and null: the cursor is used as returned, with no copy
        // and no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // COUNT() yields one row even when nothing matches, so moveToFirst normally succeeds
            // and the 0 comes from the cursor. The count of 0 covers a cursor that has no row at
            // all.
            return cursor.moveToFirst() ? cursor.getInt(0) : count;
        } finally {
            // The cursor is closed before the query goes back to the pool, and this happens on
            // both return and exception.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Flow getResponseFlow(String str, int i, String str2) {
        // Observed version of getResponse that binds the same three values in the same order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, i);
        if (str2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, str2);
        }
        // Variant 1 maps the rows; the flow re-emits whenever responses is invalidated.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"responses"}, new EventQueryTask(this, query, 1));
    }

    @Override
    public final Object insertBlockedUser(DBBlockedUser dBBlockedUser, Continuation continuation) {
        // DatabaseTask takes an integer, this DAO and the value to write. The integers 3 to 9 each
        // appear once across these insert methods, so each number selects one insert path.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(6, this, dBBlockedUser), continuation);
    }

    @Override
    public final Object insertContentUUIDs(DBContentUuids dBContentUuids, Continuation continuation) {
        // Variant 7 of DatabaseTask, run inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(7, this, dBContentUuids), continuation);
    }

    @Override
    public final Object insertDBAccount(DBAccount dBAccount, Continuation continuation) {
        // Uses AccountDeleteTask variant 0, the same class that deleteAccount uses with variant 1.
        return CoroutinesRoom.execute(this.database, true, new AccountDeleteTask(this, dBAccount, 0), continuation);
    }

    @Override
    public final Object insertDBCachedResponse(DBCachedResponse dBCachedResponse, Continuation continuation) {
        // Variant 3 writes the cached response inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(3, this, dBCachedResponse), continuation);
    }

    @Override
    public final Object insertDBEvent(PrireRoEvent prireRoEvent, Continuation continuation) {
        // PrireRoEventDeleteTask variant 0, the same class as deleteEvent but the other variant.
        return CoroutinesRoom.execute(this.database, true, new PrireRoEventDeleteTask(this, prireRoEvent, 0), continuation);
    }

    @Override
    public final Object insertDBEventLock(DBEventLock dBEventLock, Continuation continuation) {
        // Variant 4 of DatabaseTask, run in a transaction.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(4, this, dBEventLock), continuation);
    }

    @Override
    public final Object insertDBPendingAnalyticsEvents(DBPendingAnalyticsEvents dBPendingAnalyticsEvents, Continuation continuation) {
        // Variant 5; the pending analytics object is passed through as given.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(5, this, dBPendingAnalyticsEvents), continuation);
    }

    @Override
    public final Object insertDraft(DraftData draftData, Continuation continuation) {
        // Variant 9 writes the draft inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(9, this, draftData), continuation);
    }

    @Override
    public final Object insertParticipants(List list, Continuation continuation) {
        // The whole list is handled by one task inside one transaction, so an exception from the
        // task rolls back every row in the batch together.
        return CoroutinesRoom.execute(this.database, true, new DatabaseTask(8, this, list), continuation);
    }
}
