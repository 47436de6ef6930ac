// Stand-in for Room's entry point, built on android.database.sqlite.
package android.arch.persistence.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
            Context context, Class<T> klass, String name) {
        // A null or blank name passes here; Room throws IllegalArgumentException.
        return new RoomDatabase.Builder<T>(context, klass, name);
    }
}
