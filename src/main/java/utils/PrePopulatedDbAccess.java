/*
 * Reads jokes from a SQLite database bundled with the app, through one shared instance.
 * getInstance builds it from the first context it receives, open obtains the connection that
 * getJokes queries, and close releases it, so open has to come before getJokes.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Joke;

public class PrePopulatedDbAccess {

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static PrePopulatedDbAccess instance;

    private PrePopulatedDbAccess(Context context) {
        this.openHelper = new PrePopulatedDbHelper(context);
    }

    public static PrePopulatedDbAccess getInstance(Context context) {
        if (instance == null) {
            // Once the instance exists, later calls ignore their context argument.
            instance = new PrePopulatedDbAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    public List<Joke> getJokes() {
        List<Joke> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM jokes", null);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Joke joke = new Joke();
            // Bundled jokes start out neither new nor favorite, unlike server jokes, which are
            // stored as new.
            joke.setNewJoke(false);
            joke.setFavorite(false);
            // SELECT * means the column positions follow the table definition: column 0 is read as
            // the id and column 1 as the text.
            joke.setId(cursor.getInt(0));
            joke.setText(cursor.getString(1));
            list.add(joke);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

}
