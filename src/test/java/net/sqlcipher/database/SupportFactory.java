// The test host's stand-in for SQLCipher's Room open-helper factory (net.zetetic:android-database-sqlcipher,
// which the app builds with), whose native library has no build for the JVM that hosts the app here
// (Robolectric): ahead of the library's class on the test class path, it opens the database through
// the platform's SQLite (androidx.sqlite's framework helper), without encryption; the passphrase is
// kept but not applied.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
