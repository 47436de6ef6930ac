package database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import model.Joke;

/**
 * The app's Room database; Room.databaseBuilder instantiates JokesDatabase_Impl for it.
 */
@Database(entities = {Joke.class}, version = 1)
public abstract class JokesDatabase extends RoomDatabase {

    // JokesDatabase_Impl creates one DaoAccess per database, on the first call.
    public abstract DaoAccess daoAccess();
}
