/*
 * Opens jokes.db at version 1 through SQLiteAssetHelper, which copies the database bundled in the
 * app's assets on first use.
 */
package utils;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class PrePopulatedDbHelper extends SQLiteAssetHelper{

    private static final String DATABASE_NAME = "jokes.db";
    private static final int DATABASE_VERSION = 1;

    public PrePopulatedDbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
