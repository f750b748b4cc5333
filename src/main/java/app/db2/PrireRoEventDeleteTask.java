/*
 * Wraps one event write as a Callable. call() reaches deleteEvent() for every kind, and the kind
 * field alone chooses between the table adapter's insert and the deletion adapter. Each write runs
 * in its own transaction on the DAO's database and returns Unit.
 */
package app.db2;

import androidx.room.RoomDatabase;

import com.prirero.android.domain.data.model.PrireRoEvent;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one DAO write on the event inside a transaction; kind 0 uses __tableAdapterOfDBEvent, any other
 * kind uses __deletionAdapterOfDBEvent.
 */
public final class PrireRoEventDeleteTask implements Callable {
    public final PrireRoEvent event;
    public final int kind;
    public final PrireRoDaoImpl dao;

    public PrireRoEventDeleteTask(PrireRoDaoImpl dao, PrireRoEvent event, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.event = event;
    }

    /**
     * Despite the name, kind 0 inserts the event; other kinds delete it.
     */
    public final Unit deleteEvent() {
        int kind = this.kind;
        PrireRoEvent event = this.event;
        PrireRoDaoImpl dao = this.dao;
        switch (kind) {
            case 0:
                RoomDatabase database = dao.database;
                // setTransactionSuccessful is reached only if the write returns, so a throwing
                // adapter call is rolled back by endTransaction in finally and the exception
                // propagates.
                database.beginTransaction();
                try {
                    dao.__tableAdapterOfDBEvent.insert(event);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = dao.database;
                database2.beginTransaction();
                try {
                    dao.__deletionAdapterOfDBEvent.d(event);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches make the same call; deleteEvent() rereads kind to choose the write.
        switch (this.kind) {
            case 0:
                return deleteEvent();
            default:
                return deleteEvent();
        }
    }
}
