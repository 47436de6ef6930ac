package database;

import android.arch.persistence.db.SupportSQLiteDatabase;

import java.lang.Override;
import java.lang.SuppressWarnings;

/**
 * Written by hand in the layout of Room's generated database class (no annotation processor
 * runs here); keep the table SQL in step with model.Joke.
 */
@SuppressWarnings("unchecked")
public final class JokesDatabase_Impl extends JokesDatabase {
  /**
   * Volatile, so the unlocked first check in daoAccess sees only a fully constructed
   * DaoAccess_Impl.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected int getSchemaVersion() {
    // Must equal the version in the @Database annotation on JokesDatabase.
    return 1;
  }

  @Override
  protected void createAllTables(SupportSQLiteDatabase _db) {
    // The column names must match Joke's fields and the SQL in DaoAccess_Impl.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `jokes` (`id` INTEGER NOT NULL, `text` TEXT, `newJoke` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }

  @Override
  protected void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `jokes`");
  }

  @Override
  public DaoAccess daoAccess() {
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
