package model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One joke, stored as a row of the "jokes" table and read by Gson from the server's
 * {"id": .., "text": ..}; newJoke and favorite are local flags the server never sends.
 */
@Entity(tableName = "jokes")
public class Joke {

    /** Longest preview shown by getShortText before it is cut. */
    private static final int SHORT_TEXT_LENGTH = 100;

    /**
     * This is not autoGenerate, so the id from the server is the key. Ordering newest first
     * depends on server ids, and repeating an id makes the insert abort.
     */
    @PrimaryKey
    private int id;

    private String text;

    private boolean newJoke;

    private boolean favorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNewJoke() {
        return newJoke;
    }

    public void setNewJoke(boolean newJoke) {
        this.newJoke = newJoke;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Preview for the list cards and the notification: the first 100 characters followed by
     * "..." when the text is longer, otherwise the whole text (null stays null).
     */
    public String getShortText() {
        if (text == null || text.length() <= SHORT_TEXT_LENGTH) {
            return text;
        }
        // For example, 150 characters give the first 100 plus "...", 103 characters in all.
        // Exactly 100 characters are returned unchanged.
        return text.substring(0, SHORT_TEXT_LENGTH) + "...";
    }
}
