/*
 * Runs one piece of database work as a Callable, choosing the work from type: a plain runnable, a
 * single-value query, a work-info query that joins per-id lists onto each row, or an insert into
 * one of several tables inside a transaction. target and argument are cast to whatever the chosen
 * branch needs, so a type paired with the wrong objects fails with ClassCastException only when
 * call runs. The insert types go through runInTransaction, which opens and ends its own
 * transaction on each call. The type 1 query object is released only from finalize, not at the end
 * of call.
 */
package app.db.task

import androidx.room.RoomSQLiteQuery
import androidx.work.Data
import androidx.room.util.getColumnIndex
import app.collection.ListMap
import app.db2.PrireRoDaoImpl
import app.sqlite.SqlQuery
import app.work.DatabaseHolder
import app.work.WorkInfoRow
import app.work.dao.Pool
import androidx.work.impl.model.WorkTypeConverters
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.domain.db.dto.DBEventLock
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents
import com.prirero.android.universalcapture.db.DraftData
import java.util.concurrent.Callable

/**
 * Database work chosen by [type]: 0 runs a runnable, 1 and 2 run queries,
 * everything from 3 on inserts [argument] inside a transaction.
 */
class DatabaseTask(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {

    /**
     * The result depends on the branch: null for type 0, a Long or null for type 1, a list of
     * WorkInfoRow for type 2, and Unit for every insert type, because runInTransaction declares no
     * result.
     */
    override fun call(): Any? {
        when (type) {
            0 -> {
                (argument as Runnable).run()
                return null
            }
            // Only column 0 of the first row is read. An empty result and a SQL NULL there both
            // give null, while a count of 5 gives 5L. use closes the cursor on every path,
            // including the early return.
            1 -> QueryRunner.query((target as DatabaseHolder).database, argument as RoomSQLiteQuery, false).use { cursor ->
                return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
            }
            2 -> {
                val pool = target as Pool
                QueryRunner.query(pool.database, argument as SqlQuery, true).use { cursor ->
                    val columnIndex = getColumnIndex(cursor, "id")
                    val columnIndex2 = getColumnIndex(cursor, "state")
                    val columnIndex3 = getColumnIndex(cursor, "output")
                    val columnIndex4 = getColumnIndex(cursor, "run_attempt_count")
                    // Each map gets one empty list per distinct non-null id, created only the
                    // first time that id is seen, so rows that repeat an id share one list object.
                    val hashMap = ListMap<String, ArrayList<Any?>>()
                    val hashMap2 = ListMap<String, ArrayList<Any?>>()
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(columnIndex)) {
                            cursor.getString(columnIndex).let { key ->
                                if (hashMap.get(key) == null) hashMap.put(key, ArrayList())
                            }
                        }
                        if (!cursor.isNull(columnIndex)) {
                            cursor.getString(columnIndex).let { key ->
                                if (hashMap2.get(key) == null) hashMap2.put(key, ArrayList())
                            }
                        }
                    }
                    // This rewinds to before the first row so the second moveToNext loop starts
                    // again at row 0. The first pass has already left the cursor past the last
                    // row, so without the rewind the second loop would build nothing.
                    cursor.moveToPosition(-1)
                    // The maps go to the pool before any row is built, and each row below holds
                    // the same list objects, so whatever loadTags and loadProgress put into them
                    // is seen through the rows.
                    pool.loadTags(hashMap)
                    pool.loadProgress(hashMap2)
                    // Sized to the cursor's row count, since exactly one WorkInfoRow is added per
                    // row.
                    val arrayList = ArrayList<WorkInfoRow>(cursor.count)
                    while (cursor.moveToNext()) {
                        // A null id, or an id missing from the map, gets a new empty list that no
                        // other row shares.
                        val value = (if (!cursor.isNull(columnIndex)) hashMap.get(cursor.getString(columnIndex)) else null)
                            ?: ArrayList()
                        val value2 = (if (!cursor.isNull(columnIndex)) hashMap2.get(cursor.getString(columnIndex)) else null)
                            ?: ArrayList()
                        WorkInfoRow().apply {
                            if (columnIndex != -1) this.id = cursor.getString(columnIndex)
                            // State is stored as an int and is mapped back to the WorkManager
                            // state by WorkTypeConverters.
                            if (columnIndex2 != -1) this.state = WorkTypeConverters.intToState(cursor.getInt(columnIndex2))
                            // The output column holds serialized Data bytes, which are rebuilt
                            // here.
                            if (columnIndex3 != -1) this.output = Data.fromByteArray(cursor.getBlob(columnIndex3))
                            if (columnIndex4 != -1) this.runAttemptCount = cursor.getInt(columnIndex4)
                            this.tags = value
                            this.progress = value2
                        }.also {
                            arrayList.add(it)
                        }
                    }
                    return arrayList
                }
            }
            else -> return runInTransaction()
        }
    }

    /**
     * Each branch commits only if the insert returns normally. Otherwise endTransaction in finally
     * ends the transaction without it having been marked successful. Any type above 8 falls
     * through to __tableAdapterOfDraftData.
     */
    fun runInTransaction() {
        // The cast happens before the type check, so a wrong target fails for every type,
        // including ones that fall to the draft branch.
        val dao = target as PrireRoDaoImpl
        when (type) {
            3 -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDBCachedResponse.insert(argument as DBCachedResponse)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            4 -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDBEventLock.insert(argument as DBEventLock)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            5 -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDBPendingAnalyticsEvents.insert(argument as DBPendingAnalyticsEvents)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            6 -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDBBlockedUser.insert(argument as DBBlockedUser)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            7 -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDBContentUuids.insert(argument as DBContentUuids)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            8 -> {
                dao.database.beginTransaction()
                try {
                    val adapter = dao.__tableAdapterOfDBEventParticipant
                    // An empty list runs no insert but still marks the transaction successful.
                    val items = argument as List<Any>
                    // One statement is bound and executed for every item, then handed back.
                    val statement = adapter.acquire()
                    try {
                        for (item in items) {
                            adapter.bind(statement, item)
                            statement.executeInsert()
                        }
                    } finally {
                        // The statement is handed back even when bind or executeInsert throws,
                        // before the outer finally ends the transaction as unsuccessful.
                        adapter.release(statement)
                    }
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            else -> {
                dao.database.beginTransaction()
                try {
                    dao.__tableAdapterOfDraftData.insert(argument as DraftData)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
        }
    }

    /**
     * Only type 1 holds a RoomSQLiteQuery. Its release waits until the garbage collector finalizes
     * this task, so it comes after every call on the task rather than right after each one.
     */
    protected fun finalize() {
        if (type == 1) (argument as RoomSQLiteQuery).release()
    }
}
