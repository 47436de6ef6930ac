/*
 * Dagger module that hands out the Context it was built with and the default SharedPreferences for
 * that Context, whose parameter Dagger fills from provideContext; both are @Singleton, so one
 * component reuses the same pair.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the context and the default shared preferences.
 */
@dagger.Module
public class SharedPrefModule {

    private Context context;

    public SharedPrefModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
