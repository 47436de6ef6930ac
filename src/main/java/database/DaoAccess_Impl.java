/*
 * Implements DaoAccess over the RoomDatabase it is given. Writes run inside a transaction and pass
 * their values to execSQL as bound arguments built by __bindJoke. Reads go through query, and
 * __entityCursorConverter_modelJoke turns each cursor row into a Joke. Booleans travel as 1 or 0
 * in both directions, and each cursor is closed in a finally block, also when conversion throws.
 */
package database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

import model.Joke;

/**
 * Written by hand in the layout of Room's generated DAO; values are always bound as arguments.
 */
@SuppressWarnings("unchecked")
public final class DaoAccess_Impl implements DaoAccess {
  /**
   * INSERT OR ABORT makes a duplicate id raise a constraint error instead of replacing the stored
   * row, and that error is what rolls back the whole batch in insertMultipleJokes.
   */
  private static final String __INSERT_JOKE = "INSERT OR ABORT INTO `jokes`(`id`,`text`,`newJoke`,`favorite`) VALUES (?,?,?,?)";

  /**
   * Five placeholders: the four columns in __bindJoke's order, then the id for the WHERE clause;
   * the id column is also written back with its own value.
   */
  private static final String __UPDATE_JOKE = "UPDATE OR ABORT `jokes` SET `id` = ?,`text` = ?,`newJoke` = ?,`favorite` = ? WHERE `id` = ?";

  private final RoomDatabase __db;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void insertMultipleJokes(List<Joke> jokes) {
    // If execSQL throws for any joke, setTransactionSuccessful is skipped and endTransaction rolls
    // back every insert made so far; an empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      final SupportSQLiteDatabase _db = __db.getOpenDatabase();
      for (Joke _item : jokes) {
        _db.execSQL(__INSERT_JOKE, __bindJoke(_item, 4));
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateJoke(Joke joke) {
    __db.beginTransaction();
    try {
      // Sized five so the WHERE argument fits after the column values; a joke with id 7 binds as
      // [7, text, newJoke, favorite, 7].
      final Object[] _args = __bindJoke(joke, 5);
      _args[4] = joke.getId();
      __db.getOpenDatabase().execSQL(__UPDATE_JOKE, _args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Joke> fetchAllJokes() {
    final String _sql = "SELECT * FROM jokes ORDER BY id DESC";
    final Cursor _cursor = __db.query(_sql, new Object[0]);
    try {
      // getCount sizes the list up front, and rows are appended in the query's order, highest id
      // first.
      final List<Joke> _result = new ArrayList<Joke>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Joke _item;
        _item = __entityCursorConverter_modelJoke(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Joke> fetchFavoriteJokes(boolean favorite) {
    final String _sql = "SELECT * FROM jokes WHERE favorite = ? ORDER BY id DESC";
    final Object[] _args = new Object[1];
    int _argIndex = 1;
    final int _tmp;
    // The favorite column holds 1 or 0, so the flag is bound as that integer; true selects the
    // rows stored as 1.
    _tmp = favorite ? 1 : 0;
    // _argIndex follows SQL's one-based placeholder numbering, hence the minus one into the
    // zero-based array.
    _args[_argIndex - 1] = _tmp;
    final Cursor _cursor = __db.query(_sql, _args);
    try {
      final List<Joke> _result = new ArrayList<Joke>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Joke _item;
        _item = __entityCursorConverter_modelJoke(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Joke fetchOneJokebyId(int id) {
    final String _sql = "SELECT * FROM jokes WHERE id = ?";
    final Object[] _args = new Object[1];
    int _argIndex = 1;
    _args[_argIndex - 1] = id;
    final Cursor _cursor = __db.query(_sql, _args);
    try {
      final Joke _result;
      // id is the primary key, so at most one row comes back; no row gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_modelJoke(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int fetchLatestJokeId() {
    final String _sql = "SELECT MAX(id) FROM jokes";
    final Cursor _cursor = __db.query(_sql, new Object[0]);
    try {
      final int _result;
      // MAX over an empty table still yields one row whose value is NULL, so the result then comes
      // from getInt on that NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /** Arguments in column order (id, text, newJoke, favorite), in an array of the given size. */
  private static Object[] __bindJoke(Joke value, int size) {
    final Object[] _args = new Object[size];
    _args[0] = value.getId();
    _args[1] = value.getText();
    final int _tmp;
    _tmp = value.isNewJoke() ? 1 : 0;
    _args[2] = _tmp;
    final int _tmp_1;
    _tmp_1 = value.isFavorite() ? 1 : 0;
    _args[3] = _tmp_1;
    return _args;
  }

  /**
   * Columns are looked up by name on each row, so SELECT * works whatever the column order; a
   * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
   */
  private Joke __entityCursorConverter_modelJoke(Cursor cursor) {
    final Joke _entity;
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfText = cursor.getColumnIndexOrThrow("text");
    final int _cursorIndexOfNewJoke = cursor.getColumnIndexOrThrow("newJoke");
    final int _cursorIndexOfFavorite = cursor.getColumnIndexOrThrow("favorite");
    _entity = new Joke();
    final int _tmpId;
    _tmpId = cursor.getInt(_cursorIndexOfId);
    _entity.setId(_tmpId);
    final String _tmpText;
    _tmpText = cursor.getString(_cursorIndexOfText);
    _entity.setText(_tmpText);
    final boolean _tmpNewJoke;
    final int _tmp;
    _tmp = cursor.getInt(_cursorIndexOfNewJoke);
    // Any nonzero stored value reads as true, not only 1.
    _tmpNewJoke = _tmp != 0;
    _entity.setNewJoke(_tmpNewJoke);
    final boolean _tmpFavorite;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
    _tmpFavorite = _tmp_1 != 0;
    _entity.setFavorite(_tmpFavorite);
    return _entity;
  }
}
