package androidx.room;

/** A statement shared across calls, whose SQL b gives. */
public abstract class f_2 extends SharedSQLiteStatement {
    public f_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected final String createQuery() {
        return b();
    }
}
