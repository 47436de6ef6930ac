// Stand-in for Room's SupportSQLiteDatabase, built on android.database.sqlite.
package android.arch.persistence.db;

import android.database.Cursor;

/** Bind arguments: null, a Number, Boolean (1/0), byte[] or String, each bound with its type. */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);
    void execSQL(String sql, Object[] bindArgs);
    Cursor query(String sql, Object[] bindArgs);
    void beginTransaction();
    void setTransactionSuccessful();
    void endTransaction();
}
