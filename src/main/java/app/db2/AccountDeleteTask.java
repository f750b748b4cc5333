/*
 * Wraps one account write as a Callable. call() reaches deleteAccount() for every kind, and the
 * kind field alone decides between the insert and delete adapters. Each write runs in its own
 * transaction on the DAO's database and returns Unit.
 */
package app.db2;

import androidx.room.RoomDatabase;

import com.prirero.android.domain.db.dto.DBAccount;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one DAO write on the account inside a transaction; kind 0 uses __insertionAdapterOfDBAccount, any
 * other kind uses __deletionAdapterOfDBAccount.
 */
public final class AccountDeleteTask implements Callable {
    public final DBAccount account;
    public final int kind;
    public final PrireRoDaoImpl dao;

    public AccountDeleteTask(PrireRoDaoImpl dao, DBAccount account, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.account = account;
    }

    /**
     * Despite its name, kind 0 inserts the account rather than deleting it.
     */
    public final Unit deleteAccount() {
        int kind = this.kind;
        DBAccount account = this.account;
        PrireRoDaoImpl dao = this.dao;
        switch (kind) {
            case 0:
                RoomDatabase database = dao.database;
                // setTransactionSuccessful runs only after the write returns, so if the adapter
                // throws, endTransaction in the finally block rolls the transaction back and the
                // exception reaches the caller.
                database.beginTransaction();
                try {
                    dao.__insertionAdapterOfDBAccount.insert(account);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = dao.database;
                database2.beginTransaction();
                try {
                    dao.__deletionAdapterOfDBAccount.d(account);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches make the same call; deleteAccount() reads kind again to choose the write.
        switch (this.kind) {
            case 0:
                return deleteAccount();
            default:
                return deleteAccount();
        }
    }
}
