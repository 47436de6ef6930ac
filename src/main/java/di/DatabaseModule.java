/*
 * Supplies default SharedPreferences and a Room database named "jokes" to any graph that installs
 * this module, without the pre-fill callback that MyModule adds.
 */
package di;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import database.JokesDatabase;

import javax.inject.Singleton;

@dagger.Module
public class DatabaseModule {

    /**
     * The provider methods use their Context argument, not this field.
     */
    private Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public JokesDatabase provideDatabase(Context context) {
        // If a schema version change has no migration, Room drops and recreates the tables, so
        // stored jokes are lost instead of the open failing.
        return Room.databaseBuilder(context, JokesDatabase.class, "jokes")
                .fallbackToDestructiveMigration()
                .build();
    }
}
