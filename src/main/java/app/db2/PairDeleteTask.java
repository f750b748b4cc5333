/*
 * Wraps a two-value delete as a Callable, and call() reaches deleteByPair() for every kind. The
 * kind field alone picks between two prepared statements on the DAO. Each branch acquires the
 * shared statement, binds both values, runs it inside a transaction and releases it afterwards.
 */
package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Same pattern with two bound parameters; kind 0 uses __preparedStmtOfDeleteBlockedUserFor and any other kind uses
 * __preparedStmtOfDeleteDraft.
 */
public final class PairDeleteTask implements Callable {
    public final String param;
    public final String param2;
    public final int kind;
    public final PrireRoDaoImpl dao;

    /**
     * param binds to placeholder 1 and param2 to placeholder 2, so swapping the arguments swaps
     * which placeholder each value fills.
     */
    public PairDeleteTask(PrireRoDaoImpl dao, String param, String param2, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.param = param;
        this.param2 = param2;
    }

    /**
     * Returns Unit once the transaction commits; the deleted-row count is dropped, so a call with
     * no match and a real delete look the same.
     */
    public final Unit deleteByPair() {
        int kind = this.kind;
        String second = this.param2;
        String first = this.param;
        PrireRoDaoImpl dao = this.dao;
        switch (kind) {
            case 0:
                SharedSQLiteStatement query = dao.__preparedStmtOfDeleteBlockedUserFor;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = query.acquire();
                // Each value is checked on its own: param "a" with param2 null binds placeholder 1
                // to "a" and placeholder 2 to SQL NULL.
                if (first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, first);
                }
                if (second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, second);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Success is marked only after the delete returns, so on an exception
                        // endTransaction rolls back and the outer finally still releases the
                        // statement.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
            default:
                SharedSQLiteStatement query1 = dao.__preparedStmtOfDeleteDraft;
                RoomDatabase database1 = dao.database;
                SupportSQLiteStatement statement1 = query1.acquire();
                if (first == null) {
                    statement1.bindNull(1);
                } else {
                    statement1.bindString(1, first);
                }
                if (second == null) {
                    statement1.bindNull(2);
                } else {
                    statement1.bindString(2, second);
                }
                try {
                    database1.beginTransaction();
                    try {
                        statement1.executeUpdateDelete();
                        database1.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database1.endTransaction();
                    }
                } finally {
                    query1.release(statement1);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches make the same call; deleteByPair() reads kind itself.
        switch (this.kind) {
            case 0:
                return deleteByPair();
            default:
                return deleteByPair();
        }
    }
}
