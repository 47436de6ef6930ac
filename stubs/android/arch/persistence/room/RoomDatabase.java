// Stand-in for Room's RoomDatabase, built on android.database.sqlite.SQLiteOpenHelper.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Base of the generated {@code <Name>_Impl}: opens its file lazily, never on the main thread. */
public abstract class RoomDatabase {
    protected List<Callback> mCallbacks;
    private SQLiteOpenHelper mOpenHelper;
    private volatile SupportSQLiteDatabase mDatabase;

    /** Schema version and table SQL, supplied by the generated subclass. */
    protected abstract int getSchemaVersion();

    protected abstract void createAllTables(SupportSQLiteDatabase db);

    protected abstract void dropAllTables(SupportSQLiteDatabase db);

    void init(Context context, String name, List<Callback> callbacks, final boolean destructive) {
        mCallbacks = callbacks;
        mOpenHelper = new SQLiteOpenHelper(context, name, null, getSchemaVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // No schema identity hash is written here or checked in onOpen, unlike Room, which
                // keeps one in room_master_table and throws on opening a file whose hash differs.
                SupportSQLiteDatabase supportDb = new FrameworkSQLiteDatabase(db);
                createAllTables(supportDb);
                for (Callback callback : mCallbacks) {
                    callback.onCreate(supportDb);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (!destructive) {
                    throw new IllegalStateException("A migration from " + oldVersion + " to "
                            + newVersion + " was required but not found.");
                }
                dropAllTables(new FrameworkSQLiteDatabase(db));
                createAllTables(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Callback callback : mCallbacks) {
                    callback.onOpen(new FrameworkSQLiteDatabase(db));
                }
            }
        };
    }

    /** The open database; the first call opens the file (creating or migrating it). */
    public SupportSQLiteDatabase getOpenDatabase() {
        // Every access through this method throws on the main thread, with no way to allow it;
        // Room checks the thread only in calls such as query and beginTransaction, and
        // allowMainThreadQueries() turns that check off.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
        synchronized (this) {
            if (mDatabase == null) {
                mDatabase = new FrameworkSQLiteDatabase(mOpenHelper.getWritableDatabase());
            }
            return mDatabase;
        }
    }

    public Cursor query(String sql, Object[] args) {
        return getOpenDatabase().query(sql, args);
    }

    public void beginTransaction() {
        getOpenDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getOpenDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getOpenDatabase().endTransaction();
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mKlass;
        private final String mName;
        private final List<Callback> mCallbacks = new ArrayList<Callback>();
        private boolean mDestructive;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mKlass = klass;
            mName = name;
        }

        public Builder<T> addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            mDestructive = true;
            return this;
        }

        /** Instantiates {@code <database class name>_Impl} by reflection, as Room does. */
        public T build() {
            String implName = mKlass.getName() + "_Impl";
            T db;
            try {
                db = mKlass.cast(Class.forName(implName, true, mKlass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for "
                        + mKlass.getCanonicalName() + ". " + implName + " does not exist", e);
            }
            db.init(mContext, mName, new ArrayList<Callback>(mCallbacks), mDestructive);
            return db;
        }
    }

    /** A SupportSQLiteDatabase over android.database.sqlite.SQLiteDatabase. */
    private static final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
        private final SQLiteDatabase delegate;

        FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execSQL(String sql) {
            delegate.execSQL(sql);
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) {
            delegate.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
        }

        @Override
        public Cursor query(String sql, final Object[] bindArgs) {
            // Binds each argument with its own type, as Room does, rather than as a string.
            return delegate.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
                        String editTable, SQLiteQuery query) {
                    for (int i = 0; bindArgs != null && i < bindArgs.length; i++) {
                        DatabaseUtils.bindObjectToProgram(query, i + 1, bindArgs[i]);
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
        }

        @Override
        public void beginTransaction() {
            delegate.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            delegate.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            delegate.endTransaction();
        }
    }
}
