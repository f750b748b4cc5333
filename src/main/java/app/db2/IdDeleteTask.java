/*
 * Wraps a one-value delete as a Callable, and call() reaches deleteById() for every kind. The kind
 * field alone picks which of three prepared statements on the DAO runs. Each branch follows the
 * same order: acquire the shared statement, bind the value, run it in a transaction, then release
 * it.
 */
package app.db2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs a one-parameter statement inside a transaction; kind 0 uses __preparedStmtOfDeleteEventByEIDPID, kind 1 uses
 * __preparedStmtOfDeleteDBPendingAnalyticsEventsFor, any other kind uses __preparedStmtOfDeleteDrafts.
 */
public final class IdDeleteTask implements Callable {
    public final int kind;
    public final String param;
    public final PrireRoDaoImpl dao;

    public IdDeleteTask(PrireRoDaoImpl dao, String param, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.param = param;
    }

    /**
     * Returns Unit on success; the count from executeUpdateDelete is discarded, so a call that
     * matches no row looks the same as one that deletes rows.
     */
    public final Unit deleteById() {
        int kind = this.kind;
        String value = this.param;
        PrireRoDaoImpl dao = this.dao;
        switch (kind) {
            case 0:
                SharedSQLiteStatement query = dao.__preparedStmtOfDeleteEventByEIDPID;
                RoomDatabase database = dao.database;
                // Acquired before the transaction opens, so the outer finally hands it back to the
                // shared statement whether the transaction body succeeds or throws.
                SupportSQLiteStatement statement = query.acquire();
                // A null param is bound as SQL NULL rather than passed to bindString.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Success is marked only after the delete returns; if it throws,
                        // endTransaction in the inner finally rolls the change back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released after endTransaction, so this call keeps the bound statement until
                    // the transaction has closed.
                    query.release(statement);
                }
            case 1:
                SharedSQLiteStatement query1 = dao.__preparedStmtOfDeleteDBPendingAnalyticsEventsFor;
                RoomDatabase database1 = dao.database;
                SupportSQLiteStatement statement1 = query1.acquire();
                if (value == null) {
                    statement1.bindNull(1);
                } else {
                    statement1.bindString(1, value);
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
            default:
                SharedSQLiteStatement query2 = dao.__preparedStmtOfDeleteDrafts;
                RoomDatabase database2 = dao.database;
                SupportSQLiteStatement statement2 = query2.acquire();
                if (value == null) {
                    statement2.bindNull(1);
                } else {
                    statement2.bindString(1, value);
                }
                try {
                    database2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    query2.release(statement2);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // All three branches make the same call; deleteById() rereads kind to pick the statement.
        switch (this.kind) {
            case 0:
                return deleteById();
            case 1:
                return deleteById();
            default:
                return deleteById();
        }
    }
}
