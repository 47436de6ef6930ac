package database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import model.Joke;

/**
 * Queries on the "jokes" table. Every method blocks and throws IllegalStateException when called
 * on the main thread.
 */
@Dao
public interface DaoAccess {

    /**
     * Inserts all jokes in one transaction; an id already stored aborts it, so none is inserted.
     */
    @Insert
    void insertMultipleJokes(List<Joke> jokes);

    /** All jokes, newest (highest id) first. */
    @Query("SELECT * FROM jokes ORDER BY id DESC")
    List<Joke> fetchAllJokes();

    /** Jokes whose favorite flag equals the argument, newest first. */
    @Query("SELECT * FROM jokes WHERE favorite = :favorite ORDER BY id DESC")
    List<Joke> fetchFavoriteJokes(boolean favorite);

    /** The joke with this id, or null when there is none. */
    @Query("SELECT * FROM jokes WHERE id = :id")
    Joke fetchOneJokebyId(int id);

    /** The highest stored id, or 0 when the table is empty. */
    @Query("SELECT MAX(id) FROM jokes")
    int fetchLatestJokeId();

    /** Rewrites the row with the joke's id; nothing happens when no such row exists. */
    @Update
    void updateJoke(Joke joke);
}
